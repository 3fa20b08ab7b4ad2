/*
 * Checks that WebViewHelper hands out the default skin's webview CSS as a base64 data URL and its
 * script as text. Both are compared with the raw bytes of the resources.
 */
package plfx.element;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

import plfx.Fx;

class WebViewHelperTest {

    static byte[] read(String path) throws Exception {
        // Reads a classpath resource whole, so the comparisons below are byte for byte.
        return WebViewHelperTest.class.getResourceAsStream(path).readAllBytes();
    }

    @Test
    void skinCssComesAsBase64DataUrlAndJsAsText() throws Exception {
        Fx.start();
        String prefix = "data:text/css;charset=utf-8;base64,";
        String css = WebViewHelper.getWebViewCssAsData();
        assertTrue(css.startsWith(prefix), css);
        // The payload after the prefix must decode to exactly the file's bytes.
        assertArrayEquals(read("/gui/skin/default/system/webview.css"),
                Base64.getDecoder().decode(css.substring(prefix.length())));
        // The script is compared as the file decoded with UTF-8.
        assertEquals(new String(read("/gui/skin/default/system/webview.js"), StandardCharsets.UTF_8),
                WebViewHelper.getWebViewJsAsString());
        // An unknown stylesheet name yields null rather than an exception.
        assertNull(WebViewHelper.getWebViewCssAsData("none.css"));
    }
}

/*
 * Checks that the "skin" bundle's German text, including ä, is read correctly and that a key
 * missing from it falls back to the base bundle. Fx.locale is static, so the previous locale is
 * restored in finally.
 */
package plfx.msg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import plfx.Fx;

class MessageProcessorTest {

    @Test
    void bundlesAreReadAsUtf8() throws Exception {
        Fx.start();
        Locale old = Fx.locale;
        try {
            Fx.locale = Locale.GERMAN;
            assertEquals("Dienst w\u00e4hlen", MessageUtils.processMessage("skin", "menu_title"));
            // a key the German bundle lacks comes from the base bundle
            assertEquals("Search", MessageUtils.processMessage("skin", "menu_search"));
        } finally {
            Fx.locale = old;
        }
    }
}

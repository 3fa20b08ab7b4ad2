/*
 * Collects the CSS class names defined in a stylesheet URL and caches them per URL in a static
 * map. Lines starting with // are dropped and the rest are joined into one string. Comments and
 * declaration blocks are then replaced by commas, so each selector ends up between commas. A
 * ".name" filling one such slot is taken as a class.
 */
package plfx.screen.menu;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

import plfx.Options;

public class StyleExtractor {
    private static final Logger log = Options.GUI;

    /**
     * Only successful reads are cached. A failed read returns an empty set and is tried again on
     * the next call.
     */
    private static final Map<String, Set<String>> stylesCache = new HashMap<>();

    public static Set<String> extractStyles(String url) {
        log.info("Get styles: " + url);
        Set<String> data = stylesCache.get(url);
        if (data == null) {
            log.info("Styles not extracted before. Try extract styles");
            data = new HashSet<String>();
            InputStream is = null;
            try {
                is = new URL(url).openStream();
                List<String> strs = IOUtils.readLines(is);
                // The leading comma lets the first selector match the same pattern as the others.
                StringBuilder sb = new StringBuilder(",");
                for (String str : strs) {
                    if (!str.trim().startsWith("//")) {
                        sb.append(str);
                    }
                }
                String content = sb.toString();
                // For example, ".dark{a}.light, .x .y{b}" becomes ",.dark,.light,.x.y,".
                // Descendant and pseudo-class selectors such as ".x.y" or ".b:hover" do not match.
                content = content.replace("\t", "").replace("\n", "").replace("\r", "")
                        .replaceAll("/\\*.*?\\*/", "").replaceAll("(\\{[^\\{]+\\})", ",").replaceAll(" ", "");
                // The lookahead leaves the closing comma in place, so adjacent names sharing one
                // comma, as in ",.dark,.light,", are both found.
                Matcher m = Pattern.compile(",\\.([a-zA-Z_\\-\\d]+)(?=,)").matcher(content);
                while (m.find()) {
                    data.add(m.group(1));
                }
                stylesCache.put(url, data);
            } catch (IOException ex) {
                log.error("Error on extract styles", ex);
            } finally {
                IOUtils.closeQuietly(is);
            }
        }
        log.info("Result: " + data);
        return data;
    }
}

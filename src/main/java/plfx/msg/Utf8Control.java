/*
 * Loads .properties bundles through a reader that decodes UTF-8, and leaves every other format to
 * the default Control.
 */
package plfx.msg;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Reads .properties bundles as UTF-8.
 */
public class Utf8Control extends ResourceBundle.Control {

    @Override
    public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
            throws IllegalAccessException, InstantiationException, IOException {
        if (!"java.properties".equals(format)) {
            return super.newBundle(baseName, locale, format, loader, reload);
        }
        // For base "skin" and a German locale, this gives "skin_de.properties". Dots in the base
        // name become slashes.
        String name = toResourceName(toBundleName(baseName, locale), "properties");
        try (InputStream in = loader.getResourceAsStream(name)) {
            // Returning null tells ResourceBundle this candidate is missing, so it moves on to the
            // next locale. The stream is closed after the bundle has read it.
            return in == null ? null : new PropertyResourceBundle(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }
}

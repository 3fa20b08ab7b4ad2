/*
 * Keeps process-wide skin state in static fields and loads skin metadata from the classpath.
 * getSkinSet discovers skin names once and picks a primary one. readProperties parses each skin's
 * options.properties into SkinProperties and caches the result. A stack of working skins lets
 * callers switch skins temporarily and return, and every change to its top re-points the skin
 * message bundles. The color scheme and screen size name are plain static settings with no checks.
 */
package plfx.skin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;

import org.apache.commons.io.IOUtils;

import plfx.msg.MessageProcessor;
import plfx.util.Locator;

public class Skin {

    /**
     * popWorkSkin never removes the bottom entry, so the stack stays non-empty unless it is
     * cleared through getAllSkins; the top entry is the active skin.
     */
    private final static Stack<String> workSkins;

    private static String workColorScheme;

    private static SkinSet skinSet;

    private static String workScreenSizeName = "default";

    static {
        workSkins = new Stack<>();
        // No bundles are registered for this initial entry; setBundle runs only on the first set,
        // push or pop.
        workSkins.push("default");
    }

    /**
     * Parsed skin options keyed by skin name; only successful reads are stored, so a failing skin
     * is read again on every call.
     */
    private static final Map<String, SkinProperties> props = new HashMap<>();

    /**
     * The result is cached after the first successful call; if the call throws, skinSet stays null
     * and the next call scans again. A resource whose stream fails to load is skipped, while a
     * failure listing the resources aborts the call.
     */
    public static synchronized SkinSet getSkinSet() throws SkinException {
        if (skinSet == null) {
            List<String> names = new LinkedList<>();
            try {
                Enumeration<URL> resources = Skin.class.getClassLoader().getResources("gui/skin/skin.properties");
                while (resources.hasMoreElements()) {
                    InputStream is = null;
                    try {
                        is = resources.nextElement().openStream();
                        Properties prop = new Properties();
                        prop.load(is);
                        String name = prop.getProperty("name");
                        // A skin.properties with a missing or empty name contributes nothing.
                        if (name != null && !name.isEmpty()) {
                            names.add(name);
                        }
                    } catch (IOException e) {
                        // ignore
                    } finally {
                        IOUtils.closeQuietly(is);
                    }
                }
            } catch (IOException ex) {
                throw new SkinException("Error on read skin names", ex);
            }
            if (names.isEmpty()) {
                throw new SkinException("Skins is not found");
            }
            String def = null;
            try {
                Properties prop = Locator.read("/gui/skin//default.properties", false);
                def = prop.getProperty("default-skin");
            } catch (IOException ex) {
                // ignore
            }
            // Falls back to the first discovered name when default.properties is unreadable, lacks
            // default-skin or names a skin that was not found; for example, names [a, b] with
            // default-skin=c give primary a.
            if (def == null || def.isEmpty() || !names.contains(def)) {
                def = names.get(0);
            }
            // Duplicate names from several resources collapse in the set, but the list used for
            // the fallback keeps them in discovery order.
            Set<String> set = new HashSet<>();
            set.addAll(names);
            skinSet = new SkinSet(def, Collections.unmodifiableSet(set));
        }
        return skinSet;
    }

    public static String getWorkSkin() {
        if (workSkins.size() > 0) {
            return workSkins.peek();
        }
        return null;
    }

    /**
     * Returns the live stack, not a copy; callers that modify it bypass setBundle.
     */
    public static Stack<String> getAllSkins() {
        return workSkins;
    }

    /**
     * Replaces the whole history, so a later popWorkSkin cannot return past this skin.
     */
    public static void setWorkSkin(String workSkin) {
        Skin.workSkins.clear();
        Skin.workSkins.push(workSkin);
        setBundle();
    }

    public static void pushWorkSkin(String workSkin) {
        Skin.workSkins.push(workSkin);
        setBundle();
    }

    /**
     * Returns null and changes nothing when only one skin is on the stack, so the base skin is
     * never popped.
     */
    public static String popWorkSkin() {
        String skin = null;
        if (workSkins.size() > 1) {
            skin = workSkins.pop();
            setBundle();
        }
        return skin;
    }

    /**
     * Both bundle base names come from the top skin; for example, top "blue" gives
     * gui.skin.blue.i18n.skin and gui.skin.blue.i18n.dialog.dialog.
     */
    private static void setBundle() {
        MessageProcessor.setBundle("skin", "gui.skin." + workSkins.peek() + ".i18n.skin");
        MessageProcessor.setBundle("skin_dlg", "gui.skin." + workSkins.peek() + ".i18n.dialog.dialog");
    }

    public static String getWorkColorScheme() {
        return workColorScheme;
    }

    public static void setWorkColorScheme(String workColorScheme) {
        Skin.workColorScheme = workColorScheme;
    }

    /**
     * Shares the class lock with getSkinSet, so the cache map is touched by one thread at a time.
     */
    public static synchronized SkinProperties readProperties(String name) throws SkinException {
        SkinProperties sp = props.get(name);
        if (sp == null) {
            try {
                Properties prop = Locator.read("/gui/skin/" + name + "/options.properties");
                String version = prop.getProperty("version");
                String resDefStr = prop.getProperty("resolution.default");
                // resolution.default is mandatory, and its exact string also names the required
                // font-base key; for example, 1280x1024 requires font-base.1280x1024.
                if (resDefStr == null || resDefStr.isEmpty()) {
                    throw new SkinException("Key 'resolution.default' is not found or wrong");
                }
                Resolution defaultResolution = convert(resDefStr);
                String fontSizeDefStr = prop.getProperty("font-base." + resDefStr);
                if (fontSizeDefStr == null || fontSizeDefStr.isEmpty()) {
                    throw new SkinException("Key 'font-base." + resDefStr + "' is not found or wrong.");
                }
                float fontSizeDef = Float.parseFloat(fontSizeDefStr);
                if (fontSizeDef < 1) {
                    throw new SkinException("Value must be in range [1..100]");
                }
                Map<String, Float> sizes = new HashMap<>();
                // Every font-base key is collected, including the default one; substring(10) drops
                // the 10-character prefix "font-base.", leaving a key such as "1280x1024", the
                // form getFontSize looks up.
                for (String key : prop.stringPropertyNames()) {
                    if (key.startsWith("font-base")) {
                        String value = prop.getProperty(key);
                        sizes.put(key.substring(10), Float.parseFloat(value));
                    }
                }
                // parseBoolean gives true only for "true", ignoring case; any other value,
                // including a missing key, gives false.
                boolean usePreloading = Boolean.parseBoolean(prop.getProperty("preloading", "false"));
                boolean preloadSearch = Boolean.parseBoolean(prop.getProperty("preloading.search", "false"));
                // A missing key splits into a list holding one empty string, not an empty list;
                // entries are not trimmed, so "a, b" keeps the space before b.
                List<String> menuLayers = Arrays.asList(prop.getProperty("preloading.menu", "").split(","));
                List<String> commonLayers = Arrays.asList(prop.getProperty("preloading.common", "").split(","));
                List<String> dialogLayers = Arrays.asList(prop.getProperty("preloading.dialog", "").split(","));
                sp = new SkinPropertiesImpl(name, defaultResolution, fontSizeDef, sizes, usePreloading, preloadSearch, menuLayers, commonLayers, dialogLayers, version);
                props.put(name, sp);
            } catch (IOException | NumberFormatException ex) {
                throw new SkinException(ex);
            }
        }
        return sp;
    }

    /**
     * Accepts only WIDTHxHEIGHT with 3 or 4 digits on each side, so parseInt cannot overflow;
     * "1280x1024" gives 1280 by 1024, while "12800x1024", "1280X1024" and "1280x1024x2" are
     * rejected.
     */
    private static Resolution convert(String resStr) throws SkinException {
        String[] parts = resStr.split("x");
        if (parts.length != 2) {
            throw new SkinException("Wrong resolution format: " + resStr + ", example 1280x1024");
        }
        if (!parts[0].matches("^\\d{3,4}$")) {
            throw new SkinException("Wrong resolution width: " + resStr + ", example 1280x1024");
        }
        if (!parts[1].matches("^\\d{3,4}$")) {
            throw new SkinException("Wrong resolution height: " + resStr + ", example 1280x1024");
        }
        return new Resolution(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    /**
     * A null name counts as existing; otherwise ".css" is appended when absent, so "dark" and
     * "dark.css" check the same resource.
     */
    public static boolean isExistColorScheme(String name) {
        if (name == null) {
            return true;
        }
        name = name.endsWith(".css") ? name : name + ".css";
        return Locator.getUrl("/gui/skin/{name}/css/" + name) != null;
    }

    /**
     * Any exception while reading or validating the options, including one from the
     * SkinPropertiesImpl constructor, yields false; a successful check also fills the cache.
     */
    public static boolean isExistSkin(String name) {
        try {
            readProperties(name);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public static String getWorkScreenSizeName() {
        return workScreenSizeName;
    }

    public static void setWorkScreenSizeName(String workScreenSize) {
        workScreenSizeName = workScreenSize;
    }
}

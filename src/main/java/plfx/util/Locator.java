/*
 * Resolves GUI resources from path templates, where {name} is replaced by a skin name and {0} by a
 * locale suffix. Lookups try the classpath and files under the working directory, and each method
 * decides which one wins. Image paths not found in the current skin fall back to lower skins on
 * the skin stack. Failed URL lookups go to one static listener shared by all callers, which may be
 * unset.
 */
package plfx.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;
import java.util.Stack;

import org.apache.commons.io.IOUtils;

import plfx.skin.Skin;

/**
 * Utility for locate resources relative to skin.
 * 
 */
public class Locator {

    public static final String GUI = "/gui/";
    public static final String SKIN = GUI + "skin/";
    /**
     * Template segment; with skin "x", processPath turns IMG into "/gui/skin/x/img/".
     */
    public static final String WORK_SKIN = SKIN + "{name}/";
    public static final String IMG = WORK_SKIN + "img/";
    public static final String CARDS = IMG + "card/";
    public static final String CSS = WORK_SKIN + "css/";
    public static final String CSS_MENU = CSS + "menu.css";
    public static final String SCALE_PROFILES = WORK_SKIN + "scale/profiles.properties";
    public static final String POPUP_DIALOG_SKIN = WORK_SKIN + "popup/dialog/";
    public static final String POPUP_DIALOG_SYS = GUI + "popup/dialog/";

    public static final String POPUP_WAIT = GUI + "popup/wait/mapping.properties";
    public static final String LAUNCH_ERROR = GUI + "system/error/";
    public static final String COMM_TPL_SYS = "/plfx/i18n/comm";
    public static final String PAYS_TPL_SYS = "/plfx/i18n/pays";
    public static final String CURR_TPL_SYS = "/plfx/i18n/currency/";
    public static final String COMM_TPL_SKIN = WORK_SKIN + "i18n/comm/";
    public static final String PAYS_TPL_SKIN = WORK_SKIN + "i18n/pays/";
    public static final String CURR_TPL_SKIN = WORK_SKIN + "i18n/currency/";
    public static final String SYSTEM = GUI + "system/";
    public static final String SYSTEM_CALIB = SYSTEM + "calib/";
    public static final String SYSTEM_CONSOLE = SYSTEM + "console/";

    public static final String SYSTEM_SCREEN = SYSTEM + "screen/";

    /**
     * One listener for the whole application; each setListener call replaces the previous one.
     */
    private static LocatorErrorListener listener;

    public static void setListener(LocatorErrorListener listener) {
        Locator.listener = listener;
    }

    public static InputStream getInputStream(String path) {
        if (path == null)
            return null;
        // The classpath wins here; the working-directory file is tried only when no classpath
        // resource exists, and null comes back if neither is found.
        InputStream is = Locator.class.getResourceAsStream(processPath(path));
        if (is == null)
            try {
                return new FileInputStream(new File(".", processPath(path)));
            } catch (FileNotFoundException e) {
                return is;
            }
        return is;
    }

    /**
     * Searches only the classpath; returns null for a null locale or when no variant exists.
     */
    public static InputStream getInputStream(String path, Locale locale) {
        if (path == null)
            return null;
        if (locale == null)
            return null;
        path = processPath(path);
        // Tries the most specific variant first: for locale en_US, "x{0}.properties" is tried as
        // "x_en_US.properties", then "x_en.properties", then "x.properties".
        InputStream is = Locator.class.getResourceAsStream(path.replace("{0}", "_" + locale.getLanguage() + "_"
                + locale.getCountry()));
        if (is == null) {
            is = Locator.class.getResourceAsStream(path.replace("{0}", "_" + locale.getLanguage()));
            if (is == null)
                is = Locator.class.getResourceAsStream(path.replace("{0}", ""));
        }
        return is;
    }

    public static String getPath(String path) {
        URL url = getUrl(path);
        return url == null ? null : url.toExternalForm();
    }

    public static URL getUrl(String path) {
        return getUrl(path, true);
    }

    /**
     * Prefers the classpath resource over a readable file; with notifyError set, a miss is
     * reported with both the raw and the skin-resolved path.
     */
    public static URL getUrl(String path, boolean notifyError) {
        if (path == null)
            return null;
        URL url = createUrl(path, false);
        if (url == null && notifyError)
            notify(path, processPath(path));
        return url;
    }

    public static URL getFileUrl(String path) {
        return getFileUrl(path, true);
    }

    /**
     * Same as getUrl, except that a readable file under the working directory takes precedence
     * over the classpath.
     */
    public static URL getFileUrl(String path, boolean notifyError) {
        if (path == null)
            return null;
        URL url = createUrl(path, true);
        if (url == null && notifyError)
            notify(path, processPath(path));
        return url;
    }

    /**
     * Create URL by path. If an image is not found then it is looked up in the
     * next skins of the stack.
     */
    private static URL createUrl(String path, boolean filePriority) {
        return createUrl(path, filePriority, Skin.getAllSkins(), 1);
    }

    /**
     * skinShift counts down from the top of the skin stack, where 1 is the last element. With
     * three skins the search visits indexes 2, 1 and 0, then stops because size no longer exceeds
     * skinShift.
     */
    private static URL createUrl(String path, boolean filePriority, Stack<String> skins, int skinShift) {
        String fullPath = processPath(path, skins.elementAt(skins.size() - skinShift));
        URL url = Locator.class.getResource(fullPath);
        URL fileUrl = null;
        File f = new File(".", fullPath);
        if (f.canRead())
            try {
                fileUrl = f.toURI().toURL();
            } catch (MalformedURLException e) {}
        // Falls back only for .png, .jpg and .gif paths, and only when this skin yields neither a
        // classpath URL nor a file URL.
        if (url == null && fileUrl == null && skins.size() > skinShift && isImage(fullPath))
            url = createUrl(path, filePriority, skins, skinShift + 1);
        // Priority is applied at each level; a URL found in a lower skin arrives in url, so it is
        // returned whichever priority is set.
        if (filePriority)
            return fileUrl != null ? fileUrl : url;
        else
            return url != null ? url : fileUrl;
    }

    private static boolean isImage(String filePath) {
        return filePath.endsWith(".png") || filePath.endsWith(".jpg") || filePath.endsWith(".gif");
    }

    /**
     * Read properties file.
     */
    public static Properties read(String path) throws IOException {
        return read(path, true);
    }

    /**
     * Read properties file.
     */
    public static Properties read(String path, boolean notifyError) throws IOException {
        // Uses the file-first lookup, so a properties file beside the program overrides the
        // packaged one.
        URL url = getFileUrl(path, notifyError);
        if (url == null)
            throw new IOException("File '" + path + "' is not found");
        InputStream is = null;
        try {
            is = url.openStream();
            Properties prop = new Properties();
            prop.load(is);
            return prop;
        } finally {
            // Closes the stream whether loading succeeds or fails; a null stream is tolerated.
            IOUtils.closeQuietly(is);
        }
    }

    /**
     * Read properties file without throwing exceptions.
     */
    public static Properties readQuietly(String path) {
        return readQuietly(path, true);
    }

    /**
     * Read properties file without throwing exceptions.
     */
    public static Properties readQuietly(String path, boolean notifyError) {
        try {
            // Any IOException, whether from a missing file or from opening or parsing it, yields
            // an empty Properties.
            return read(path, notifyError);
        } catch (IOException ex) {
            return new Properties();
        }
    }

    public static String processPath(String path) {
        // Uses the current work skin; doubled slashes left by joined templates are collapsed into
        // one.
        return path.replace("{name}", Skin.getWorkSkin()).replace("//", "/");
    }

    public static String processPath(String path, String skin) {
        return path.replace("{name}", skin).replace("//", "/");
    }

    /**
     * Does nothing while no listener is set.
     */
    private static void notify(String id, String path) {
        if (listener != null)
            listener.onMissingResource(id, path);
    }
}

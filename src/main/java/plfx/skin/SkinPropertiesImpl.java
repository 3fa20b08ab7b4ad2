/*
 * Holds one skin's parsed options in final fields and is built by Skin.readProperties. A font size
 * comes either from an explicit per-resolution table or by scaling the default resolution's base
 * size. Style sheet locations are resolved through Locator on each call rather than stored.
 */
package plfx.skin;

import java.net.URL;
import java.util.List;
import java.util.Map;

import plfx.util.Locator;

class SkinPropertiesImpl implements SkinProperties {
    private final Resolution defaultResolution;

    private final float defaultFontBase;

    private final Map<String, Float> sizes;

    private final boolean usePreloading;

    private final boolean preloadSearch;

    private final List<String> menuLayers;

    private final List<String> commonLayers;

    private final List<String> dialogLayers;

    private final String version;

    /**
     * Shorter form that sets preloadSearch to false.
     */
    public SkinPropertiesImpl(String name, Resolution defaultResolution, float defaultFontBase, Map<String, Float> sizes, boolean usePreloading, List<String> menuLayers, List<String> commonLayers, List<String> dialogLayers, String version) {
        this(name, defaultResolution, defaultFontBase, sizes, usePreloading, false, menuLayers, commonLayers, dialogLayers, version);
    }

    /**
     * Checks the name, default resolution, size map and a base font size from 1 to 99 inclusive,
     * throwing NullPointerException on each failure; the name is only checked, not kept, and the
     * lists and version may be null.
     */
    public SkinPropertiesImpl(String name, Resolution defaultResolution, float defaultFontBase, Map<String, Float> sizes, boolean usePreloading, boolean preloadSearch, List<String> menuLayers, List<String> commonLayers, List<String> dialogLayers, String version) {
        if (name == null || name.isEmpty()) {
            throw new NullPointerException("Name is wrong");
        }
        if (defaultResolution == null) {
            throw new NullPointerException("Default resolution is not set");
        }
        if (defaultFontBase < 1 || defaultFontBase > 99) {
            throw new NullPointerException("DefaultFontBase must be in range 1..99");
        }
        if (sizes == null) {
            throw new NullPointerException("Needs for var sizes");
        }
        this.defaultResolution = defaultResolution;
        this.defaultFontBase = defaultFontBase;
        // The map is kept as passed, not copied, so getFontSize sees any later change the caller
        // makes to it.
        this.sizes = sizes;
        this.usePreloading = usePreloading;
        this.menuLayers = menuLayers;
        this.commonLayers = commonLayers;
        this.dialogLayers = dialogLayers;
        this.version = version;
        this.preloadSearch = preloadSearch;
    }

    @Override
    public Resolution getDefaultResolution() {
        return defaultResolution;
    }

    /**
     * An exact WIDTHxHEIGHT entry in sizes wins; otherwise the base size scales linearly with
     * height only. For example, a default of 1280x1024 with base 16 gives 1200 * 16 / 1024 = 18.75
     * for 1920x1200, and width never affects the result.
     */
    @Override
    public float getFontSize(Resolution resolution) {
        if (resolution == null) {
            throw new NullPointerException();
        }
        String resStr = resolution.getWidth() + "x" + resolution.getHeight();
        Float value = sizes.get(resStr);
        if (value != null) {
            return value;
        }
        return resolution.getHeight() * defaultFontBase / defaultResolution.getHeight();
    }

    @Override
    public String getBaseStyleSheet(Resolution resolution) {
        if (resolution == null) {
            throw new NullPointerException("Resolution must be specify");
        }
        // Returns the URL in external form, ready to use as a style sheet string, or null when no
        // file exists for that exact resolution.
        URL url = Locator.getFileUrl("/gui/skin/{name}//system/" + resolution.getWidth() + "x" + resolution.getHeight() + ".css");
        if (url != null) {
            return url.toExternalForm();
        }
        return null;
    }

    @Override
    public String getDefaultStyleSheet() {
        // Same lookup as getBaseStyleSheet, but for a fixed default.css; returns null if the file
        // is absent.
        URL url = Locator.getFileUrl("/gui/skin/{name}//system/default.css");
        if (url != null) {
            return url.toExternalForm();
        }
        return null;
    }

    @Override
    public boolean isUsePreloading() {
        return usePreloading;
    }

    @Override
    public List<String> getPreloadingMenuLayers() {
        return menuLayers;
    }

    @Override
    public List<String> getPreloadingCommonLayers() {
        return commonLayers;
    }

    @Override
    public List<String> getPreloadingDialogLayers() {
        return dialogLayers;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean isPreloadSearch() {
        return preloadSearch;
    }
}

/*
 * Read-only view of one skin's settings: version, default resolution, font size and style sheets
 * per resolution, and which layers to preload.
 */
package plfx.skin;

import java.util.List;

public interface SkinProperties {

    String getVersion();

    Resolution getDefaultResolution();

    float getFontSize(Resolution resolution);

    String getBaseStyleSheet(Resolution resolution);

    String getDefaultStyleSheet();

    boolean isUsePreloading();

    List<String> getPreloadingMenuLayers();

    List<String> getPreloadingCommonLayers();

    List<String> getPreloadingDialogLayers();

    boolean isPreloadSearch();
}

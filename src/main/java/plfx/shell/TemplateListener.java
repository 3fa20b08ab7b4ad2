/*
 * Told when a screen template is added to or removed from the display.
 */
package plfx.shell;

import plfx.screen.FxScreenTemplate;

public interface TemplateListener {
    public void onAdd(FxScreenTemplate template, BannerProcessor bannerProcessor);
    public void onRemove(FxScreenTemplate template);
}

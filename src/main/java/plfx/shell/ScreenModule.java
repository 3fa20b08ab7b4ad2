/*
 * Contract for showing the main screen template, refreshing it and tracking listeners for template
 * swaps.
 */
package plfx.shell;

import plfx.screen.FxScreenTemplate;

public interface ScreenModule {
    public void show(FxScreenTemplate template);
    public void refresh();
    public void addTemplateListener(TemplateListener listener);
    public void removeTemplateListener(TemplateListener listener);
}

/*
 * Shows screens on the custom layer with a countdown; the template overload returns a Handler for
 * closing the screen early.
 */
package plfx.shell.custom;

import plfx.screen.CommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenListener;

public interface CustomModule {
    //Shows screen on custom layer.
    public void show(CommonScreen screen, ScreenListener listener, int timeout);
    public Handler show(FxScreenTemplate template, TimeoutListener listener, int timeout);
}

/*
 * Contract for showing popups with a timeout: one form reports through a screen listener, the
 * other returns a handler and reports timeouts to a timeout listener.
 */
package plfx.shell.popup;

import plfx.screen.CommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenListener;
import plfx.shell.custom.Handler;
import plfx.shell.custom.TimeoutListener;

public interface PopupModule {

    void show(CommonScreen screen, ScreenListener listener, int timeout);

    Handler show(FxScreenTemplate template, TimeoutListener listener, int timeout);
    
}

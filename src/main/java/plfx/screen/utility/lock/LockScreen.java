/*
 * Screen contract for the lock screen, adding setters for keyboard and screen listeners.
 */
package plfx.screen.utility.lock;

import plfx.input.keyboard.KeyboardListener;
import plfx.screen.Screen;
import plfx.screen.ScreenListener;

public interface LockScreen extends Screen {
    public void setKeyboardListener(KeyboardListener listener);
    public void setScreenListener(ScreenListener listener);
}

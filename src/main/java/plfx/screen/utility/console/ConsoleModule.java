/*
 * Common base for console tabs: each one sets its tab's state and its buttons' states, and exposes
 * a progress bar.
 */
package plfx.screen.utility.console;

import javafx.scene.control.ProgressBar;

public interface ConsoleModule {
    enum State { Visible, Hide, Disable }

    void setTabState(State state);
    void setButtonState(int buttonId, State state);
    ProgressBar getProgressBar();
}

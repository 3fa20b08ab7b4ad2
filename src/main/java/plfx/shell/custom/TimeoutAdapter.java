/*
 * Turns a countdown timeout into an onAction call named "timeout", with no data and no cancel
 * listener.
 */
package plfx.shell.custom;

import plfx.screen.ScreenListener;

public class TimeoutAdapter implements TimeoutListener {
    private final ScreenListener listener;

    public TimeoutAdapter(ScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTimeout() {
        listener.onAction("timeout", null, null);
    }

}

/*
 * Callback run once a custom screen's countdown passes its timeout.
 */
package plfx.shell.custom;

public interface TimeoutListener {
    public void onTimeout();
}

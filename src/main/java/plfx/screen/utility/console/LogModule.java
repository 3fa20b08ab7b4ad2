/*
 * Console module that exposes a LogArea and reports a clear-logs request to the listener given to
 * setListener.
 */
package plfx.screen.utility.console;

public interface LogModule extends ConsoleModule {

    LogArea getLogArea();

    void setListener(Listener listener);

    public static interface Listener {

        void onClearLogs();
    }
}

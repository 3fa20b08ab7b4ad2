/*
 * No-op LogModule.Listener; a subclass overrides onClearLogs only if it needs it.
 */
package plfx.screen.utility.console;

class LogModuleAdapter implements LogModule.Listener {

    @Override
    public void onClearLogs() {}
}

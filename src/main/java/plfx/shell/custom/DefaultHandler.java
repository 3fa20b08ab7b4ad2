/*
 * Closes a custom-layer screen by marking its countdown complete, so no timeout follows, and then
 * hiding the layer.
 */
package plfx.shell.custom;

import plfx.shell.ShellControl;

public class DefaultHandler implements Handler {
    private final ShellControl control;
    private final CustomTimerEntity timerEntity;

    public DefaultHandler(ShellControl control, CustomTimerEntity timerEntity) {
        this.control = control;
        this.timerEntity = timerEntity;
    }

    @Override
    public void close() {
        timerEntity.complete();
        // Throws IllegalStateException if the layer was already hidden.
        control.hide();
    }
}

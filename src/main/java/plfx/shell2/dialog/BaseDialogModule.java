/*
 * Routes dialog requests to a DialogCore, always into the one layer given at construction, and
 * adds a blocking variant. showAndWait posts the show to the FX thread and parks the calling
 * thread on a SyncDialogListener until an action id arrives.
 */
package plfx.shell2.dialog;

import javafx.application.Platform;

import plfx.screen.popup.dialog.DialogDescriptor;
import plfx.shell.BaseShellLayer;
import plfx.shell.ShellLayer;
import plfx.util.TerminalPlatform;

public class BaseDialogModule implements DialogModule {

    private final DialogCore core;
    private final ShellLayer container;

    public BaseDialogModule(DialogCore core, BaseShellLayer layer) {
        if (core == null) {
            throw new NullPointerException("DialogCore");
        }
        if (layer == null) {
            throw new NullPointerException("PaneContainer");
        }
        this.core = core;
        this.container = layer;
    }

    @Override
    public void show(String dialogId) {
        // The stub listener discards the chosen action.
        show(dialogId, new DialogListenerStub());
    }

    @Override
    public void show(String dialogId, DialogListener listener) {
        this.core.show(dialogId, listener, this.container);
    }

    @Override
    public void show(DialogDescriptor descriptor, DialogListener listener) {
        this.core.show(descriptor, listener, this.container);
    }

    @Override
    public int showAndWait(String dialogId) {
        // The dialog is built on the FX thread, so waiting there would block the thread that must
        // show it and deliver the answer.
        if (Platform.isFxApplicationThread()) {
            throw new IllegalStateException("Using from fx thread");
        }
        final SyncDialogListener listener = new SyncDialogListener();
        TerminalPlatform.runLater(new FxRunner(dialogId, listener));
        try {
            // Loops on isDone under the listener's lock, which covers spurious wakeups and an
            // answer that arrives before the wait begins.
            synchronized (listener) {
                while (!listener.isDone()) {
                    listener.wait();
                }
            }
        } catch (InterruptedException ex) {
            // On interrupt the flag is restored and whatever action id is recorded is returned, 0
            // if none was set.
            Thread.currentThread().interrupt();
        }
        return listener.getActionId();
    }

    private class FxRunner implements Runnable {

        private final String dialogId;
        private final DialogListener listener;

        public FxRunner(String dialogId, DialogListener listener) {
            this.dialogId = dialogId;
            this.listener = listener;
        }

        @Override
        public void run() {
            show(dialogId, listener);
        }
    }
}

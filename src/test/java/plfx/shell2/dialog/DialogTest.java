/*
 * Exercises the static Dialog facade once a BaseDialogModule is installed on a shared shell.
 * Dialogs show their texts and hand back the pressed button, or the default action after a
 * timeout. They also return the action to a caller blocked off the FX thread, and route an unknown
 * id to the description error listener. The lazily built shell, the timer and the error list are
 * static and shared by all three tests, so the module is installed once.
 */
package plfx.shell2.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.ScreenFactory;
import plfx.shell.BaseShellLayer;
import plfx.shell.LayerType;
import plfx.shell.Shell;

class DialogTest {

    private static final Fx.ManualTimer timer = new Fx.ManualTimer();
    private static final List<String> errors = new ArrayList<>();
    private static Shell shell;

    /**
     * Synchronized so that concurrent first calls build one shell and install one module; each
     * call returns the Dialog layer at index 3.
     */
    private static synchronized Node layer() throws Exception {
        if (shell == null) {
            shell = Fx.call(ScreenFactory::createShell);
            // Listener errors are prefixed with "description" or "template" so a test can tell
            // which path failed.
            Dialog.setModule(new BaseDialogModule(new BaseDialogCore(timer, new DialogErrorListener() {
                @Override
                public void onDescriptionError(Exception ex) {
                    errors.add("description " + ex.getMessage());
                }

                @Override
                public void onTemplateError(Exception ex) {
                    errors.add("template " + ex.getMessage());
                }
            }, Fx.NO_BANNERS), new BaseShellLayer(shell, LayerType.Dialog, "dialog")));
        }
        return shell.getPane().getChildren().get(3);
    }

    @Test
    void dialogShowsItsTextsAndDeliversThePressedButtonOrTheDefaultOnTimeout() throws Exception {
        Node layer = layer();
        List<Integer> got = new ArrayList<>();
        Fx.run(() -> Dialog.show("confirm.cancel", got::add));
        Fx.run(() -> {
            assertTrue(layer.isVisible());
            assertEquals("Confirmation", ((Label) layer.lookup("#titleLabel")).getText());
            assertEquals("Do you want to continue?", ((Label) layer.lookup("#messageLabel")).getText());
            assertEquals("confirm.cancel", ((Label) layer.lookup("#identificationLabel")).getText());
            assertEquals("Cancel", ((Button) layer.lookup("#button1")).getText());
            // button1 (Cancel) is fired before button0 (OK); only the first press is delivered, so
            // the callback gets CANCEL alone.
            Button ok = (Button) layer.lookup("#button0");
            ((Button) layer.lookup("#button1")).fire();
            ok.fire();
        });
        Fx.flush();
        assertEquals(List.of(DialogListener.CANCEL), got);
        // After the action the dialog layer is hidden.
        assertFalse(layer.isVisible());

        // one button, the break tag becomes a line break; nothing pressed: the default action
        Fx.run(() -> Dialog.show("info.ok", got::add));
        Fx.run(() -> assertEquals("The operation is complete.\nThank you.", ((Label) layer.lookup("#messageLabel")).getText()));
        // With nothing pressed, 31 ticks make the dialog time out and deliver its default action,
        // OK; got still holds CANCEL from the first dialog.
        for (int i = 0; i <= 30; i++) {
            timer.run();
        }
        Fx.flush();
        assertEquals(List.of(DialogListener.CANCEL, DialogListener.OK), got);
        assertFalse(layer.isVisible());
        assertTrue(errors.isEmpty(), errors.toString());
    }

    @Test
    void showAndWaitReturnsTheActionToACallerOffTheFxThread() throws Exception {
        Node layer = layer();
        // showAndWait blocks its caller until a button is pressed, so it runs on a pool thread
        // while this thread presses the button.
        CompletableFuture<Integer> result = CompletableFuture.supplyAsync(() -> Dialog.showAndWait("error"));
        // Waits up to 100 × 50 ms = 5 s for the dialog's button to appear before reading it.
        for (int i = 0; i < 100 && layer.lookup("#button0") == null; i++) {
            Thread.sleep(50);
        }
        Fx.flush();
        Fx.run(() -> {
            assertEquals("Error", ((Label) layer.lookup("#titleLabel")).getText());
            ((Button) layer.lookup("#button0")).fire();
        });
        // The future completes with OK once button0 fires; 10 s bounds the wait.
        assertEquals(DialogListener.OK, result.get(10, TimeUnit.SECONDS));
    }

    @Test
    void unknownDialogReachesTheErrorListener() throws Exception {
        layer();
        errors.clear();
        List<Integer> got = new ArrayList<>();
        Fx.run(() -> Dialog.show("no.such.dialog", got::add));
        // The unknown id gives exactly one description error, and the callback is never called.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).startsWith("description"));
        assertTrue(got.isEmpty());
    }
}

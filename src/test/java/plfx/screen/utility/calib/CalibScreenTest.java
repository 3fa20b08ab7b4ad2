/*
 * Drives the calibration screen through its four marks. Each press marks a mark as hit, and OK
 * stays disabled until all four distinct marks are hit. Repeat clears the marks and disables OK
 * again. The listener sees success from OK and then cancel from the cancel button, recorded in
 * that order.
 */
package plfx.screen.utility.calib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;

class CalibScreenTest {

    /**
     * Fires a primary-button press straight at the node; Event.fireEvent needs no shown window, so
     * marks can be hit directly.
     */
    static void press(Node n) {
        Event.fireEvent(n, new MouseEvent(MouseEvent.MOUSE_PRESSED, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, true, null));
    }

    @Test
    void allFourMarksEnableOkRepeatResetsAndCancelReports() throws Exception {
        List<String> calls = new ArrayList<>();
        Fx.run(() -> {
            CalibScreen screen = CalibScreenFactory.createScreen();
            screen.setListener(new CalibListener() {
                @Override
                public void onSuccess() {
                    calls.add("success");
                }

                @Override
                public void onCancel() {
                    calls.add("cancel");
                }
            });
            screen.init();
            Pane root = screen.getTemplate().getPane();
            Fx.errors.clear();
            // Processing with the "ext" bundle must add nothing to Fx.errors, and it gives the OK
            // button its text.
            ScreenProcessor.process(screen.getTemplate(), "ext");
            assertEquals(List.of(), Fx.errors);
            Button ok = Fx.find(root, "okButton");
            assertEquals("OK", ok.getText());

            // The same mark twice counts once.
            press(Fx.find(root, "mark1"));
            press(Fx.find(root, "mark1"));
            press(Fx.find(root, "mark2"));
            press(Fx.find(root, "mark4"));
            // Three distinct marks (1, 2 and 4) are one short of four, so OK is still disabled.
            assertTrue(ok.isDisabled());
            // Firing a disabled Button does nothing, so no success may reach the listener yet.
            ok.fire();
            assertEquals(List.of(), calls);
            press(Fx.find(root, "mark3"));
            // A hit mark swaps its style class for mark-hit and keeps no other class.
            assertEquals(List.of("mark-hit"), Fx.<Pane>find(root, "mark3").getStyleClass());
            assertFalse(ok.isDisabled());
            ok.fire();

            // Repeat returns every mark to mark-default, so afterwards three fresh hits leave OK
            // disabled again.
            Fx.<Button>find(root, "repeatButton").fire();
            assertTrue(ok.isDisabled());
            assertEquals(List.of("mark-default"), Fx.<Pane>find(root, "mark3").getStyleClass());
            press(Fx.find(root, "mark1"));
            press(Fx.find(root, "mark2"));
            press(Fx.find(root, "mark3"));
            assertTrue(ok.isDisabled());
            Fx.<Button>find(root, "cancelButton").fire();
        });
        // The listener must have seen exactly one success, from the enabled OK, followed by the
        // cancel.
        assertEquals(List.of("success", "cancel"), calls);
    }
}

/*
 * Checks that iconifying a stage given to the maximize screen shows a small always-on-top stage,
 * found among the open windows by its title. Its maximize button then restores the parent and
 * hides the small stage.
 */
package plfx.screen.utility.maximize;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.control.Button;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

import plfx.Fx;

class MaximizeScreenTest {

    @Test
    void showsWhileParentIsIconifiedAndItsButtonRestoresTheParent() throws Exception {
        Fx.run(() -> {
            Stage parent = new Stage();
            MaximizeScreenFactory.createMaximizeScreen(parent);
            // Iconifying the parent is what brings the small stage up here.
            parent.setIconified(true);
            Stage small = (Stage) Window.getWindows().stream()
                    .filter(w -> w instanceof Stage && "Press for restore ATM".equals(((Stage) w).getTitle()))
                    .findFirst().orElseThrow();
            assertTrue(small.isShowing());
            assertTrue(small.isAlwaysOnTop());

            ((Button) small.getScene().lookup("#maximize")).fire();
            assertFalse(parent.isIconified());
            assertFalse(small.isShowing());
        });
    }
}

/*
 * Checks element wrappers placed around plain JavaFX controls: how a toggle reports its state, how
 * a failing listener is reported, how an image is sized to its parent, and how a title and text
 * pair is shown and hidden.
 */
package plfx.element;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

import plfx.Fx;

/** Wrappers a host's own template puts around its nodes. */
class WrappersTest {

    @Test
    void toggleReportsItsStateWithTheButtonsListener() throws Exception {
        List<String> log = new ArrayList<>();
        Fx.run(() -> {
            ToggleButton tb = new ToggleButton();
            // The wrapper takes over the ToggleButton's action, so firing the raw control reaches
            // the listeners set below.
            ToggleSButton b = new ToggleSButton(tb);
            b.setListener(() -> log.add("action"));
            // The checked listener receives the new state and the plain action listener. It calls
            // that listener itself, which is why each "checked" entry comes before its "action".
            b.setCheckedListener((checked, l) -> {
                log.add("checked " + checked);
                l.onAction();
            });
            // Two fires toggle the state on and then off, giving "checked true" followed by
            // "checked false".
            tb.fire();
            tb.fire();
        });
        assertEquals(Arrays.asList("checked true", "action", "checked false", "action"), log);
    }

    @Test
    void listenerFailureIsReportedNotThrown() throws Exception {
        Fx.errors.clear();
        Fx.run(() -> {
            Button button = new Button();
            // The exception thrown here must not escape button.fire(). Its message is expected in
            // Fx.errors instead.
            new SimpleSButton(button).setListener(() -> {
                throw new IllegalStateException("listener failed");
            });
            button.fire();
        });
        assertTrue(Fx.errors.toString().contains("listener failed"), Fx.errors.toString());
    }

    @Test
    void imageFitsItsParentLessAMarginAndTitledTextHidesAsOne() throws Exception {
        Fx.run(() -> {
            ImageView view = new ImageView();
            // The pane is sized before the image is set, so the wrapper reads a 300 by 200 parent.
            new Pane(view).resize(300, 200);
            new ImageSLabel(view).setImage(new WritableImage(10, 10));
            // 300 minus 20 is 280 and 200 minus 20 is 180, so the fit is the parent size less 20
            // in each direction.
            assertEquals(Arrays.asList(280.0, 180.0), Arrays.asList(view.getFitWidth(), view.getFitHeight()));

            Label title = new Label();
            Label text = new Label();
            // setText writes to the text label only, while setVisible(false) hides both labels
            // together.
            AssociatedScreenLabel label = new AssociatedScreenLabel(title, text);
            label.setText("Paid");
            label.setVisible(false);
            assertEquals("Paid", text.getText());
            assertFalse(title.isVisible() || text.isVisible());
        });
    }
}

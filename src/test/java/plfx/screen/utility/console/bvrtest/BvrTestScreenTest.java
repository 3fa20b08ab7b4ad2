/*
 * Checks the bill validator test screen. After processing with the "ext" bundle it has its title
 * and close text, and init empties the text area. Each added message is appended followed by a
 * newline, and the close button calls the listener once.
 */
package plfx.screen.utility.console.bvrtest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;

class BvrTestScreenTest {

    @Test
    void appendsLinesAndCloseReachesTheListener() throws Exception {
        List<String> calls = new ArrayList<>();
        Fx.run(() -> {
            BvrTestScreen screen = BvrTestScreenFactory.createScreen();
            screen.setListener(() -> calls.add("close"));
            Pane root = screen.getTemplate().getPane();
            Fx.errors.clear();
            ScreenProcessor.process(screen.getTemplate(), "ext");
            assertEquals(List.of(), Fx.errors);
            assertEquals("Close", Fx.<Button>find(root, "closeButton").getText());
            // The title label is read as the root pane's first child.
            assertEquals("Bill validator test", ((Label) root.getChildrenUnmodifiable().get(0)).getText());

            TextArea text = Fx.find(root, "textArea");
            // A message added before init is wiped by init, so only the two later lines remain.
            screen.addMessage("old");
            screen.init();
            screen.addMessage("Note 100 accepted");
            screen.addMessage("Stacked");
            assertEquals("Note 100 accepted\nStacked\n", text.getText());
            Fx.<Button>find(root, "closeButton").fire();
        });
        assertEquals(List.of("close"), calls);
    }
}

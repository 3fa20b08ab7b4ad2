/*
 * Loads host.fxml with a Host object whose @FXML fields receive the controllers of the included
 * views. The tests then drive the info area, the page arrows and the image pane through those
 * controllers and the found nodes. Each test does its work inside Fx.run and asserts on the node
 * tree that load returns.
 */
package plfx.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.controller.page.PanePageController;
import plfx.screen.input.InputHost;
import plfx.util.ResourceLoader;

import ru.softlogic.input.model.InputElement;

/** A host's own view that includes the library's info area, arrow pager and resized image. */
class ControllersTest {

    /**
     * By the FXMLLoader convention, a nested controller is injected into a field named after the
     * include's fx:id followed by "Controller".
     */
    public static class Host {
        @FXML
        VBoxInfoAreaController infoController;
        @FXML
        PanePageController arrowsController;
    }

    /**
     * JUnit creates a new test instance for each test method, so every test gets a fresh Host that
     * only its own load fills.
     */
    private final Host host = new Host();

    private Parent load() throws Exception {
        // Passing host lets the loader fill its fields, which the tests read right after load
        // returns.
        return ResourceLoader.load(getClass().getResource("host.fxml"), host);
    }

    @Test
    void infoAreaListsTitlesAndValuesInItemsSizedByTheirCount() throws Exception {
        Fx.run(() -> {
            VBox base = Fx.find(load(), "base");
            // Two elements give two items, each a VBox styled "big-item" holding a title label and
            // a value label.
            host.infoController.show(elements(2));
            assertEquals(2, base.getChildren().size());
            Pane first = (Pane) base.getChildren().get(0);
            assertTrue(first instanceof VBox && first.getStyleClass().contains("big-item"));
            assertEquals(Arrays.asList("Title 0", "Value 0"), Arrays.asList(
                    ((Label) first.lookup(".title-label")).getText(), ((Label) first.lookup(".value-label")).getText()));
            // A second show replaces the items instead of appending: four elements leave four
            // children, not six, and they are styled "medium-item".
            host.infoController.show(elements(4));
            assertEquals(4, base.getChildren().size());
            assertTrue(base.getChildren().get(3).getStyleClass().contains("medium-item"));
            // At five elements an item becomes an HBox styled "little-item", so the layout changes
            // with the count as well as the style.
            host.infoController.show(elements(5));
            assertTrue(base.getChildren().get(4) instanceof HBox);
            assertTrue(base.getChildren().get(4).getStyleClass().contains("little-item"));
        });
    }

    @Test
    void paneArrowsTurnPagesAndAreDisabledAtTheEnds() throws Exception {
        List<Integer> pages = new ArrayList<>();
        Fx.run(() -> {
            Parent root = load();
            Node forward = Fx.find(root, "forward");
            Node backward = Fx.find(root, "backward");
            // Each page turn passes the new page index to pages::add.
            host.arrowsController.setListener(pages::add);
            // A single page hides both arrows. With three pages starting at 0, backward is
            // disabled and forward is enabled.
            host.arrowsController.init(1, 0);
            assertFalse(forward.isVisible() || backward.isVisible());
            host.arrowsController.init(3, 0);
            assertTrue(forward.isVisible() && backward.isDisabled() && !forward.isDisabled());
            // Two forward clicks go 0 to 1 to 2, the last page, which disables forward. One
            // backward click returns to 1.
            InputHost.click(forward);
            InputHost.click(forward);
            assertTrue(forward.isDisabled() && !backward.isDisabled());
            InputHost.click(backward);
        });
        // Checked after Fx.run returns, so all three page indexes have been recorded: 1, 2, 1.
        assertEquals(Arrays.asList(1, 2, 1), pages);
    }

    @Test
    void imageFitsItsPane() throws Exception {
        Fx.run(() -> {
            Parent root = load();
            Pane pane = Fx.find(root, "imagePane");
            ImageView view = Fx.find(root, "imageView");
            // The fit size follows the pane exactly, 200 by 100, with no margin subtracted.
            pane.resize(200, 100);
            assertEquals(Arrays.asList(200.0, 100.0), Arrays.asList(view.getFitWidth(), view.getFitHeight()));
        });
    }

    /**
     * Builds n elements with ids f0, f1, …, titles "Title i" and values "Value i", so the
     * assertions can tell items apart by index.
     */
    private static List<InputElement> elements(int n) {
        List<InputElement> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new InputElement("f" + i, "Title " + i, "Value " + i));
        }
        return list;
    }
}

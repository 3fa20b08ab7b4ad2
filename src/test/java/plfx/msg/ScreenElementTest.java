/*
 * Wraps a tree of controls whose texts and node properties hold "core" bundle keys and $
 * references to Fx.data. ScreenElementExtractor walks the tree, and ScreenProcessor fills in the
 * texts and properties. Processing again after the data changes must recompute the properties. A
 * separate form bundle is checked as a plain lookup that falls back to a default.
 */
package plfx.msg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Group;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;

class ScreenElementTest {

    /**
     * The only error expected across both passes: the unknown key is reported once even though it
     * is processed twice.
     */
    static final String MISSING = "MessageProcessor: Error parsing screen template: Wrong key, core->core_missing";

    @Test
    void keysVelocityTextsAndNodePropertiesAreFilledInTheWalkedContainers() throws Exception {
        Fx.start();
        // Registers the base name plfx.msg.core under the name "core" that the processing below
        // uses.
        MessageProcessor.setBundle("core", "plfx.msg.core");
        Fx.data.put("coreSum", 5);
        Fx.data.put("coreFlag", false);
        Fx.data.put("coreCls", "a");
        // Earlier tests share Fx.errors, so it is emptied to let the final check see only this
        // test's reports.
        Fx.errors.clear();
        Fx.run(() -> {
            Label box = new Label("Plain");
            // The node's property map names the properties to set. With coreSum at 5, "$coreSum >
            // 3" disables the node and the style becomes "-fx-opacity: 0.5;". The styleClass key
            // adds "core-a" next to "label".
            box.getProperties().put("visible", "core_shown");
            box.getProperties().put("disable", "$coreSum > 3");
            box.getProperties().put("style", "-fx-opacity: 0.$coreSum;");
            box.getProperties().put("styleClass", "core_class");
            TextField input = new TextField();
            input.setPromptText("core_title");
            ComboBox<String> combo = new ComboBox<>();
            combo.getProperties().put("text", "core_title");
            TableView<String> table = new TableView<>();
            table.getColumns().add(new TableColumn<>("core_title"));
            TabPane tabs = new TabPane(new Tab("core_title", new Label("core_title")));
            VBox root = new VBox(box, new Label("core_sum"), new Label("core_upper"), new Label("core_lower"),
                    new Label("core_nested"), new Label("Total $coreSum"), new Label("core_missing"),
                    input, combo, table, tabs, new ScrollPane(new Label("core_title")),
                    new Group(new Label("core_title")));
            List<ScreenElement> elements = ScreenElementExtractor.getScreenElements(root);
            ScreenProcessor.process("core", elements);
            // Keys resolve through the bundle, and nested messages and $ references expand, so
            // "Total $coreSum" gives "Total 5". "Plain" and the unknown key stay as written.
            assertEquals(List.of("Plain", "Sum: 5", "UPPER 5", "lower", "Nested: Sum: 5", "Total 5", "core_missing"),
                    root.getChildren().subList(0, 7).stream().map(n -> ((Label) n).getText()).toList());
            assertFalse(box.isVisible());
            assertTrue(box.isDisable());
            assertEquals("-fx-opacity: 0.5;", box.getStyle());
            assertEquals(List.of("label", "core-a"), box.getStyleClass());
            assertEquals("Core title", input.getPromptText());
            assertEquals("Core title", combo.getPromptText());
            assertEquals("Core title", table.getColumns().get(0).getText());
            assertEquals("Core title", tabs.getTabs().get(0).getText());
            assertEquals("Core title", ((Label) tabs.getTabs().get(0).getContent()).getText());
            // A ScrollPane's content is walked, as are tab contents, table columns, prompt texts
            // and the ComboBox's text property.
            assertEquals("Core title", ((Label) ((ScrollPane) root.getChildren().get(11)).getContent()).getText());
            // a Group is not walked
            assertEquals("core_title", ((Label) ((Group) root.getChildren().get(12)).getChildren().get(0)).getText());

            // The same extracted elements are processed again, so "core-b" replaces "core-a"
            // instead of being added to it.
            Fx.data.put("coreFlag", true);
            Fx.data.put("coreCls", "b");
            ScreenProcessor.process("core", elements);
            assertTrue(box.isVisible());
            assertEquals(List.of("label", "core-b"), box.getStyleClass());
            assertEquals(List.of(MISSING), Fx.errors);
        });

        // A present key gives the bundle text, while an absent or null key gives the default.
        // After the form bundle is set to null, every lookup gives the default.
        MessageProcessor.setFormBundle(ResourceBundle.getBundle("plfx.msg.core"));
        try {
            assertEquals("Core title", MessageProcessor.getFormMessage("core_title", "Def"));
            assertEquals("Def", MessageProcessor.getFormMessage("core_none", "Def"));
            assertEquals("Def", MessageProcessor.getFormMessage(null, "Def"));
        } finally {
            MessageProcessor.setFormBundle(null);
        }
        assertEquals("Def", MessageProcessor.getFormMessage("core_title", "Def"));
    }
}

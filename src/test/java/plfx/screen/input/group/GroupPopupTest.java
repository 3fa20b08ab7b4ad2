/*
 * The test class is itself the listener of the group screen: onAction keeps the sent data, and
 * showPopup builds the requested popup screen through show, the same routine that builds the
 * group. popup then finds the visible part of the popup in ScreenStore, key taps its buttons by
 * their text, and press fires the mouse press that opens a field's popup. The whole flow runs
 * inside Fx.run, and the test checks the fields' texts and the values sent on next.
 */
package plfx.screen.input.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.CommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenAdapter;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.ScreenStore;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.field.FieldSequence;
import ru.softlogic.input.model.field.IdentityField;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteField;
import ru.softlogic.input.model.field.autocomplete.DataStore;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.selector.SelectorItem;
import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;
import ru.softlogic.input.model.field.text.TextField;
import ru.softlogic.input.model.screen.description.ScreenDescription;

/**
 * Group fields with onTop "popup": the host shows the one-field popup the group asks for, and the
 * field takes what the popup sends on next.
 */
class GroupPopupTest extends ScreenAdapter {

    /**
     * Upper-case letter keyboard shared by the text fields and the autocomplete field.
     */
    static final Keyboard LETTERS = new Keyboard(KeyboardType.Letter, null, KeyboardCase.Upper, false, null);

    /**
     * Data of the last action; only the one sent by the final next is checked.
     */
    Map<String, Object> data;

    @Override
    public void onAction(String action, Map<String, Object> data, Runnable unlock) {
        this.data = data;
    }

    @Override
    public void showPopup(ScreenDescription sd, ScreenInit si, ScreenListener done) {
        // show throws Exception while this override declares none, so failures are rethrown
        // unchecked and end the test.
        try {
            show(sd, si, done);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Shows a screen as the host does and returns its root. */
    static Pane show(ScreenDescription sd, ScreenInit si, ScreenListener listener) throws Exception {
        // The screen comes from ScreenStore by type, and popup() relies on the store handing back
        // the same popup screen that is set up here.
        CommonScreen screen = ScreenStore.getCommonScreen(sd.getType());
        screen.setListener(listener);
        screen.init(sd, si);
        FxScreenTemplate t = screen.getTemplate();
        ScreenProcessor.process(t, t.getDefaultBundle());
        Pane root = t.getPane();
        // applyCss and layout need the pane in a scene, so a 1280x1024 scene is made when the pane
        // has none; a pane already placed keeps its scene.
        if (root.getScene() == null) {
            new Scene(root, 1280, 1024);
        }
        root.applyCss();
        root.layout();
        return root;
    }

    /** The popup's visible element. */
    static Parent popup() throws Exception {
        Pane root = ScreenStore.getCommonScreen("popup").getTemplate().getPane();
        // Takes the first visible child of the popup pane as the part to search for keys.
        return (Parent) root.getChildren().stream().filter(Node::isVisible).findFirst().get();
    }

    static Button key(Parent p, String text) {
        // Matches any node with the button style class by its exact text, such as Beta, Next or a
        // letter key; a matching node that is not a Button fails the cast.
        return (Button) p.lookupAll(".button").stream()
                .filter(n -> text.equals(((Button) n).getText())).findFirst().get();
    }

    static void press(Node n) {
        // Only MOUSE_PRESSED is fired, at 1,1, and in this test that press alone opens the field's
        // popup.
        Event.fireEvent(n, new MouseEvent(MouseEvent.MOUSE_PRESSED, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null));
    }

    @Test
    void tappedFieldsOpenTheirPopupAndTakeWhatItSendsOnNext() throws Exception {
        Fx.run(() -> {
            Fx.errors.clear();
            TextField hidden = new TextField("hidden", "Hidden", LETTERS, 5);
            // setExist(true) is what makes hidden the skipped field, leaving name in area 0.
            hidden.setExist(true);
            SelectorField op = new SelectorField("op", "Operator",
                    List.of(new SelectorItem("a", "Alpha"), new SelectorItem("b", "Beta")));
            op.setOnTop("popup");
            InputElement bonn = new InputElement("c", "City", null, "2", "Bonn", 0);
            // Data store offering Bonn for any prefix of BONN, the empty text included, and
            // nothing otherwise; the result is copied into an ArrayList so the returned list is
            // mutable.
            AutoCompleteField city = new AutoCompleteField("city", "City", new DataStore() {
                @Override
                public InputElement getDefaultElement() {
                    return null;
                }

                @Override
                public List<InputElement> getElements(String text, int max) {
                    return new ArrayList<>("BONN".startsWith(text) ? List.of(bonn) : List.of());
                }
            }, LETTERS);
            city.setOnTop("popup");
            ScreenDescription sd = new ScreenDescription("group");
            sd.setSequence(new FieldSequence(new ArrayList<>(Arrays.<IdentityField>asList(
                    hidden, new TextField("name", "Name", LETTERS, 10), op, city))));
            Pane root = show(sd, new ScreenInit(new ModelEnvironment(new HashMap<>(), "CUR", 1.0, null)), this);

            // the skipped field shifts the areas: the operator is in area 1, the city in area 2
            ComboBox<?> combo = (ComboBox<?>) ((BorderPane) Fx.find(root, "elementContent1")).getCenter();
            press(combo);
            // Beta is picked in the popup and Next hands it back; the combo shows Beta's title,
            // while the value sent later is b.
            key(popup(), "Beta").fire();
            key(popup(), "Next").fire();
            assertEquals("Beta", combo.getSelectionModel().getSelectedItem());

            Label label = (Label) ((BorderPane) Fx.find(root, "elementContent2")).getCenter();
            press(label);
            // Typing B brings Bonn up as a choice; Next writes its title Bonn into the label,
            // while the city value sent later is 2.
            key(popup(), "B").fire();
            key(popup(), "Bonn").fire();
            key(popup(), "Next").fire();
            assertEquals("Bonn", label.getText());
            Button next = Fx.find(root, "nextButton");
            assertFalse(next.isDisabled());
            next.fire();
            // The sent values are the item and element values, b and 2, not the titles shown on
            // screen.
            assertEquals("b", ((InputElement) data.get("op")).getValue());
            assertEquals("2", ((InputElement) data.get("city")).getValue());
            assertTrue(Fx.errors.isEmpty(), Fx.errors.toString());
        });
    }
}

/*
 * Drives one group input screen that holds a text, numeric, selector, date, checkbox, hidden and
 * auto-complete field, entirely on the FX thread inside Fx.run. The helpers find a field's control
 * by its area number and press on-screen keys, while the test fills each field in turn through its
 * keys, selection model, popup listener or the auto-complete list. It checks titles, which
 * keyboard keys are enabled and the state of the next button along the way. At the end it fires
 * next and checks the value each field put into the host's data, and that the hidden field put in
 * none.
 */
package plfx.screen.input.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListCell;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.element.UpDownLable;
import plfx.screen.input.InputHost;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteField;
import ru.softlogic.input.model.field.autocomplete.DataStore;
import ru.softlogic.input.model.field.checkbox.CheckBoxField;
import ru.softlogic.input.model.field.date.DateField;
import ru.softlogic.input.model.field.numeric.NumericField;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.selector.SelectorItem;
import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;
import ru.softlogic.input.model.field.text.NumericRangeValidator;
import ru.softlogic.input.model.field.text.TextField;
import ru.softlogic.input.model.screen.description.UniScreenDescription;

class GroupScreenTest {

    /**
     * Letter keyboard shared by the name, hidden and street fields; the test relies on its digit
     * keys being disabled while a text field has focus.
     */
    static final Keyboard LETTERS = new Keyboard(KeyboardType.Letter, null, KeyboardCase.Upper, true, null);
    /**
     * Digit keyboard for the age field; focusing age is what turns the digit keys such as d4 back
     * on.
     */
    static final Keyboard DIGITS = new Keyboard(KeyboardType.Digital, null, KeyboardCase.Upper, false, null);

    /** Presses the enabled keyboard keys that show these characters. */
    static void type(InputHost h, String chars) {
        // Each character is matched case-insensitively against the text of any enabled node with
        // the button style class under the root; the first match is fired, so one key is pressed
        // per character, in order.
        for (char c : chars.toCharArray()) {
            h.root.lookupAll(".button").stream().map(n -> (Button) n)
                    .filter(b -> String.valueOf(c).equalsIgnoreCase(b.getText()) && !b.isDisabled())
                    .findFirst().orElseThrow(() -> new AssertionError("no key " + c)).fire();
        }
    }

    /**
     * Area numbers count only the fields that take an area, so the hidden field is skipped and age
     * is area 1, not 2.
     */
    static Node control(InputHost h, int area) {
        return ((BorderPane) h.find("elementContent" + area)).getCenter();
    }

    /**
     * Some fields wrap their text in an UpDownLable, so its inner label is read; any other control
     * is cast straight to Labeled, and a control of another kind makes the cast fail.
     */
    static String shown(InputHost h, int area) {
        Node n = control(h, area);
        return (n instanceof UpDownLable ? ((UpDownLable) n).getLabel() : (Labeled) n).getText();
    }

    /**
     * Fake source of street suggestions: it has no default element and builds its suggestions from
     * three fixed names.
     */
    static final DataStore STREETS = new DataStore() {
        @Override
        public InputElement getDefaultElement() {
            return null;
        }

        @Override
        public List<InputElement> getElements(String text, int max) {
            // The typed text is compared with each name in upper case, so "MA" matches "Main St"
            // and "Mall Rd". Each match becomes an element whose value is the name's first two
            // letters ("Ma") and whose title is the full name; the max argument is ignored.
            return List.of("Main St", "Mall Rd", "Oak Ave").stream().filter(s -> s.toUpperCase().startsWith(text))
                    .map(s -> new InputElement("street", "Street", null, s.substring(0, 2), s, 0))
                    .collect(Collectors.toList());
        }
    };

    @Test
    void everyKindOfFieldIsFilledAndNextSendsThemAll() throws Exception {
        InputHost h = new InputHost();
        Fx.run(() -> {
            TextField name = new TextField("name", "Name", LETTERS, 20);
            // A name shorter than two letters fails validation and keeps next disabled.
            name.setValidator(v -> v.length() >= 2);
            NumericField age = new NumericField("age", "Age", DIGITS, 2, 0);
            // Age must be between 18 and 99, so the "42" typed later passes.
            age.setValidator(new NumericRangeValidator(18, 99));
            SelectorField city = new SelectorField("city", "City",
                    List.of(new SelectorItem("ber", "Berlin"), new SelectorItem("par", "Paris")));
            DateField since = new DateField("since", "Since", new SimpleDateFormat("yyyy-MM-dd"),
                    new SimpleDateFormat("dd.MM.yyyy"));
            CheckBoxField agree = new CheckBoxField("agree", "Terms");
            // An unchecked required checkbox keeps next disabled until it is clicked.
            agree.setRequired(true);
            // shown only when the data holds it: it takes no area
            TextField hidden = new TextField("hidden", "Hidden", LETTERS, 5);
            hidden.setExist(true);
            AutoCompleteField street = new AutoCompleteField("street", "Street", STREETS, LETTERS);

            // The fields are passed in this order, and the areas follow it with the hidden one
            // left out: name 0, age 1, city 2, since 3, agree 4, street 5. That is why no field
            // fills the seventh title, elementTitle6, and it is checked as invisible.
            h.open(InputHost.describe(new UniScreenDescription("letter", null),
                    name, hidden, age, city, since, agree, street), new HashMap<>());
            // The scene is placed in a shown stage; the auto-complete list is later searched in
            // every open window other than this stage.
            Stage stage = new Stage();
            stage.setScene(h.root.getScene());
            stage.show();
            assertEquals("Name:", h.text("elementTitle0"));
            assertEquals("Age:", h.text("elementTitle1"));
            assertFalse(((Node) h.find("elementTitle6")).isVisible());
            // Next starts disabled because the required fields are still empty or invalid.
            assertTrue(h.disabled("nextButton"));

            // the letter keyboard serves the text field: digit keys are off
            assertTrue(h.disabled("d4"));
            type(h, "JO");
            assertEquals("JO", shown(h, 0));
            // Enter moves the input on to the age field, which switches the keyboard to digits, so
            // d4 is no longer disabled.
            h.fire("enterButton");
            assertFalse(h.disabled("d4"));
            type(h, "42");
            assertEquals("42", shown(h, 1));

            ((ComboBox<?>) control(h, 2)).getSelectionModel().select(1);
            // Clicking the date control does not edit in place: it opens a popup screen of type
            // date/popup, kept in h.popup.
            InputHost.click(control(h, 3));
            assertEquals("date/popup", h.popup.getType());
            // the skin has the popup's own view: no error, no fall-back to the date screen
            new InputHost().open(h.popup, new HashMap<>());
            // The popup's answer is given directly: the element's value "2024-02-29" is what gets
            // sent, and its title "29.02.2024" is what the field shows.
            h.popupListener.onAction("next", Map.of("since",
                    new InputElement("since", "Since", null, "2024-02-29", "29.02.2024", 0)), null);
            assertEquals("29.02.2024", shown(h, 3));
            InputHost.click(control(h, 4));
            // Even with the checkbox now ticked, next stays disabled while the street field is
            // still empty.
            assertTrue(h.disabled("nextButton"));

            InputHost.click(control(h, 5));
            type(h, "MA");
            // The suggestion list for "MA" is searched in windows other than the test stage, and
            // the cell whose item is "Main St" is clicked.
            Node main = Window.getWindows().stream().filter(w -> w != stage)
                    .flatMap(w -> w.getScene().getRoot().lookupAll(".list-cell").stream())
                    .filter(c -> "Main St".equals(((ListCell<?>) c).getItem())).findFirst().get();
            InputHost.click(main);
            assertEquals("Main St", shown(h, 5));
            h.fire("nextButton");
            stage.hide();
            assertEquals("next", h.last());
            assertEquals("JO", h.value("name"));
            assertEquals("42", h.value("age"));
            assertEquals("par", h.value("city"));
            assertEquals("2024-02-29", h.value("since"));
            assertEquals("true", h.value("agree"));
            // The street value is the first two letters that the data store cut from "Main St",
            // not the title shown in the field.
            assertEquals("Ma", h.value("street"));
            // The hidden field took no area and was never filled, so next sends nothing under its
            // key.
            assertFalse(h.data.containsKey("hidden"));
        });
    }
}

/*
 * Tests the numeric input screen, which has one field, digit keys d0 to d9, a clear-last key and
 * buttons mapped to actions. The first test types digits and checks that next and the error label
 * follow the validator. It also checks that the sent element keeps the typed value, the modified
 * value and the formatted title apart. The second test starts a text field from a preset value,
 * removes a button from the description and uses the fail regex to let an invalid value through
 * with a marker.
 */
package plfx.screen.input.numeric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;

import javafx.scene.Node;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.input.InputHost;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.numeric.NumericField;
import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;
import ru.softlogic.input.model.field.text.NumericRangeValidator;
import ru.softlogic.input.model.field.text.TextField;
import ru.softlogic.input.model.screen.Event;
import ru.softlogic.input.model.screen.EventRule;
import ru.softlogic.input.model.screen.description.ScreenDescription;

class NumericScreenTest {

    static final Keyboard DIGITS = new Keyboard(KeyboardType.Digital, null, KeyboardCase.Upper, false, null);

    /**
     * '<' stands for the clear-last key; any other character presses the key with id "d" plus that
     * character, so "<<5" deletes two characters and then types 5.
     */
    static void type(InputHost h, String keys) {
        for (char c : keys.toCharArray()) {
            h.fire(c == '<' ? "clearLastButton" : "d" + c);
        }
    }

    @Test
    void typedValueEnablesNextWhileValidAndIsSentModifiedAndFormatted() throws Exception {
        InputHost h = new InputHost();
        Fx.run(() -> {
            NumericField f = new NumericField("amount", "Amount", DIGITS, 3, 0);
            // The accepted range is 1 to 500: "7" passes, "700" fails, "75" passes.
            f.setValidator(new NumericRangeValidator(1, 500));
            // The modificator turns the typed value into the value that is sent ("75" becomes
            // "0075"), and the data formatter builds its title ("75 pcs").
            f.setModificator(v -> "00" + v);
            f.setDataFormatter(v -> v + " pcs");
            ScreenDescription sd = InputHost.describe(new ScreenDescription("digital"), f);
            sd.setEventRules(List.of(new EventRule(new Event("enter"), "next")));
            h.open(sd, new HashMap<>());
            assertTrue(h.disabled("nextButton"));
            assertTrue(((Node) h.find("messageLabel")).isVisible());
            type(h, "7");
            assertFalse(h.disabled("nextButton"));
            // "700" is shown as typed but is above 500, so next is disabled and the error label
            // appears.
            type(h, "00");
            assertEquals("700", h.text("viewLabel"));
            assertTrue(h.disabled("nextButton"));
            assertTrue(((Node) h.find("errorLabel")).isVisible());
            type(h, "<<5");
            h.fire("nextButton");
            assertEquals("next", h.last());
            InputElement ie = (InputElement) h.data.get("amount");
            // The original value keeps exactly what was typed, before the modificator and
            // formatter are applied.
            assertEquals("75", ie.getOriginalValue());
            assertEquals("0075", ie.getValue());
            assertEquals("75 pcs", ie.getValueTitle());
            h.fire("backButton");
            assertEquals("prev", h.last());
            // The enter event goes through the event rule and yields next without pressing the
            // button.
            h.screen.onEvent(new Event("enter"));
            assertEquals("next", h.last());
        });
    }

    @Test
    void letterFieldStartsFromItsValueAndButtonsFollowTheMap() throws Exception {
        InputHost h = new InputHost();
        Fx.run(() -> {
            TextField f = new TextField("code", "Code", DIGITS, 4);
            f.setValidator(v -> v.length() == 4);
            // A value that fails the validator but matches this regex may still be sent, and is
            // then flagged under "#invalid".
            f.setFailRegex("\\d{2}");
            f.setValue("12");
            ScreenDescription sd = InputHost.describe(new ScreenDescription("numeric"), f);
            // With "prev" removed from the description's buttons, the back button is disabled
            // while exit stays enabled.
            sd.getButtons().remove("prev");
            h.open(sd, new HashMap<>());
            assertTrue(h.disabled("backButton"));
            assertFalse(h.disabled("exitButton"));
            // "12" fails the validator but matches the fail regex: it may go on, marked invalid
            h.fire("nextButton");
            assertEquals("next", h.last());
            assertEquals("12", h.value("code"));
            assertEquals("true", h.data.get("#invalid"));
            // "123" is neither four digits long nor accepted through the fail regex, so next
            // becomes disabled.
            type(h, "3");
            assertTrue(h.disabled("nextButton"));
            // Cancelling from the keyboard listener gives the exit action.
            h.screen.getKeyboardListener().onCancel();
            assertEquals("exit", h.last());
        });
    }
}

/*
 * Checks the meter group screen, whose five numeric fields current, previous, consumption, tariff
 * and summ are shown in that order as controls 0 to 4. Typing into current or consumption
 * recomputes the other one from previous, and summ as consumption times tariff. The second test
 * checks where the focus starts when previous is missing and the template has no letter keyboard.
 */
package plfx.screen.input.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.screen.input.InputHost;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.numeric.NumericField;
import ru.softlogic.input.model.screen.description.ScreenDescription;

class GroupMeterScreenTest {

    /**
     * Numeric field using its id as title, with the digit keyboard from GroupScreenTest, length 6
     * and the given number of decimals.
     */
    static NumericField field(String id, int decimals) {
        return new NumericField(id, id, GroupScreenTest.DIGITS, 6, decimals);
    }

    static ScreenDescription meter() {
        return InputHost.describe(new ScreenDescription("group/meter"), field("current", 0),
                field("previous", 0), field("consumption", 0), field("tariff", 2), field("summ", 2));
    }

    @Test
    void editingCurrentOrConsumptionRecomputesTheOthersAsTheSameNumbers() throws Exception {
        InputHost h = new InputHost();
        Fx.run(() -> {
            Map<String, Object> model = new HashMap<>();
            model.put("previous", new InputElement("previous", "Previous", "120"));
            model.put("tariff", new InputElement("tariff", "Tariff", "2.5"));
            h.open(meter(), model);
            assertEquals("Meter readings", h.text("serviceName"));
            // the focus starts on current: a reading below the previous one is refused
            GroupScreenTest.type(h, "11");
            // 11 is below previous 120, so next is disabled.
            assertTrue(h.disabled("nextButton"));
            GroupScreenTest.type(h, "9");
            assertEquals("119", GroupScreenTest.shown(h, 0));
            // Two erasures leave 1, and typing 50 makes current 150: consumption becomes 150 − 120
            // = 30 and summ 30 × 2.5 = 75.
            h.fire("clearLastButton");
            h.fire("clearLastButton");
            GroupScreenTest.type(h, "50");
            assertEquals("30", GroupScreenTest.shown(h, 2));
            assertEquals("75", GroupScreenTest.shown(h, 4));
            assertFalse(h.disabled("nextButton"));

            // Changing consumption from 30 to 35 makes current 120 + 35 = 155 and summ 35 × 2.5 =
            // 87.5.
            InputHost.click(GroupScreenTest.control(h, 2));
            h.fire("clearLastButton");
            GroupScreenTest.type(h, "5");
            assertEquals("155", GroupScreenTest.shown(h, 0));
            h.fire("nextButton");
            assertEquals("next", h.last());
            assertEquals("155", h.value("current"));
            assertEquals("35", h.value("consumption"));
            assertEquals("87.5", h.value("summ"));
        });
    }

    @Test
    void withoutAPreviousReadingOrALetterKeyboardConsumptionTakesTheFocus() throws Exception {
        Fx.run(() -> {
            Fx.errors.clear();
            // The template is built and loaded by hand so that getLetterKeyboard can return null;
            // init runs only after the FXML has been loaded into it.
            DefaultGroupTemplate t = new DefaultGroupTemplate("screen.pay.group/meter", "skin") {
                @Override
                public LetterKeyboard getLetterKeyboard() {
                    return null;
                }
            };
            ResourceLoader.load(Locator.getFileUrl("/gui/skin/{name}//screen/pay/group/meter/template.fxml"), t);
            t.init();
            Map<String, Object> model = new HashMap<>();
            model.put("tariff", new InputElement("tariff", "Tariff", "2.5"));
            InputHost h = new InputHost().open(new GroupMeterScreen(t, Map.of()), meter(), model);
            // With no previous in the model, current is disabled and consumption, control 2,
            // starts selected.
            assertTrue(GroupScreenTest.control(h, 0).isDisabled());
            assertTrue(GroupScreenTest.control(h, 2).getStyleClass().contains("element-label-selected"));
        });
    }
}

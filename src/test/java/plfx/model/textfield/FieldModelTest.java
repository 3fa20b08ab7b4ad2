/*
 * Types characters into TextFieldModel and NumericFieldModel. A filter records the positions it is
 * asked about, and a listener records every value reported. The test also checks listeners that
 * write a value into a label and that enable a button or show an error label from validation
 * results.
 */
package plfx.model.textfield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

import plfx.Fx;

import ru.softlogic.input.model.field.numeric.NumericField;
import ru.softlogic.input.model.field.text.TextField;
import ru.softlogic.input.model.field.text.VoidFilter;

class FieldModelTest {

    /**
     * Both lists are per test instance, so each test starts with empty ones.
     */
    final List<String> log = new ArrayList<>();
    final List<Integer> positions = new ArrayList<>();

    /** Records the values the model tells of, "=value" for enter. */
    final FieldListener listener = new FieldListener() {
        @Override
        public void onChange(String value) {
            log.add(value);
        }

        @Override
        public void onEnter(String value) {
            log.add("=" + value);
        }
    };

    static void type(InputFieldModel m, String keys) {
        for (char c : keys.toCharArray()) {
            m.add(c);
        }
    }

    @Test
    void textModelCountsPrefixAndPostfixInItsLengthAndTellsItsListeners() {
        // The length of 6 counts the prefix "+7" and the postfix "!", which leaves room for three
        // characters. The filter refuses 'x'.
        TextFieldModel m = new TextFieldModel(6, "+7", "!", false, (ch, pos) -> {
            positions.add(pos);
            return ch != 'x';
        });
        m.addListener(listener);
        // '1' is asked at position 2, 'x' at 3 and is refused, '2' at 3 and '3' at 4. That fills
        // "+7123!", so '4' never reaches the filter.
        type(m, "1x234");
        assertEquals("+7123!", m.getValue());
        assertEquals("123", m.getClearValue());
        // the filter hears the position counted with the prefix; a full field asks it no more
        assertEquals(List.of(2, 3, 3, 4), positions);
        // clearLast gives "+712!". Enter reports the clear value "12". setValue drops the 'x' to
        // give "+798!", and clear leaves "+7!".
        m.clearLast();
        m.enter();
        m.setValue("9x8");
        m.clear();
        assertEquals(List.of("+71!", "+712!", "+7123!", "+712!", "=12", "+7!", "+798!", "+7!"), log);

        // Read-only: setValue still sets "12", but typing, clearLast and clear change nothing.
        TextFieldModel ro = new TextFieldModel(5, null, null, true, new VoidFilter());
        ro.setValue("12");
        type(ro, "3");
        ro.clearLast();
        ro.clear();
        assertEquals("12", ro.getValue());
    }

    @Test
    void numericModelTakesOnlyPrefixesOfAValidNumber() {
        // Three integer digits and two decimals. The filter accepts everything, so any refusal
        // comes from the model.
        NumericFieldModel m = new NumericFieldModel(3, 2, false, (ch, pos) -> {
            positions.add(pos);
            return true;
        });
        m.addListener(listener);
        // all zeros are refused, a dot or a comma starts the decimals
        type(m, "00.512");
        assertEquals("0.51", m.getValue());
        assertEquals(List.of(0, 1, 2, 3), positions);
        // "1234,5" is cut to "123,5", which keeps three integer digits and the comma.
        m.setValue("1234,5");
        assertEquals("123,5", m.getClearValue());
        // clear and then clearLast on an empty field each still report "". Enter then reports "=".
        m.clear();
        m.clearLast();
        m.enter();
        assertEquals(List.of("0", "0.", "0.5", "0.51", "123,5", "", "", "="), log);

        NumericFieldModel whole = new NumericFieldModel(3, 0, false, new VoidFilter());
        // With zero decimals neither the dot nor a digit beyond three integer places is taken, so
        // "0105.1" leaves "105".
        type(whole, "0105.1");
        assertEquals("105", whole.getValue());
        // A read-only model built with the initial value "7" ignores both typing and clear.
        NumericFieldModel ro = new NumericFieldModel(3, 0, true, new VoidFilter(), "7");
        type(ro, "1");
        ro.clear();
        assertEquals("7", ro.getValue());
    }

    @Test
    void listenersShowTheValueAndEnableTheButtonOrShowTheError() throws Exception {
        Fx.run(() -> {
            Label view = new Label();
            Button ok = new Button();
            // The label shows the value passed through the formatter, "12" becoming "<12>".
            new ViewUpdaterListener(view, v -> "<" + v + ">").onChange("12");
            assertEquals("<12>", view.getText());
            // The button is disabled while the predicate fails: "1" fails and "12" passes.
            FieldListener vu = new ValidateUpdaterListener(ok, v -> v.length() > 1);
            vu.onChange("1");
            assertTrue(ok.isDisable());
            vu.onChange("12");
            assertFalse(ok.isDisable());

            Label error = new Label();
            // The field holds up to 4 characters, only "1234" is valid, and the fail regex is two
            // digits.
            TextField tf = new TextField("code", "Code", null, 4);
            tf.setValidator("1234"::equals);
            tf.setFailRegex("\\d{2}");
            FieldListener vt = new ValidateTextFieldListener(ok, error, tf);
            // invalid but matching the fail regex may go on
            vt.onChange("12");
            assertFalse(ok.isDisable() || error.isVisible());
            // "123" matches neither and is still short, so the button is disabled without an
            // error. The full-length "1243" also shows the error.
            vt.onChange("123");
            assertTrue(ok.isDisable());
            assertFalse(error.isVisible());
            vt.onChange("1243");
            assertTrue(ok.isDisable() && error.isVisible());
            vt.onChange("1234");
            assertFalse(ok.isDisable() || error.isVisible());
            // With a pattern that cannot compile, "12" disables the button instead of letting the
            // value go on.
            tf.setFailRegex("(");
            vt.onChange("12");
            assertTrue(ok.isDisable());

            NumericField nf = new NumericField("sum", "Sum", null, 3, 2);
            nf.setValidator(v -> Double.parseDouble(v.replace(',', '.')) <= 500);
            FieldListener vn = new ValidateNumericFieldListener(ok, error, nf);
            // With three integer digits and two decimals, "99" passes the at-most-500 check.
            vn.onChange("99");
            assertFalse(ok.isDisable() || error.isVisible());
            // "600,5" fails the check with a decimal still open, so no error shows yet. "600,50"
            // fills the decimals and shows the error.
            vn.onChange("600,5");
            assertTrue(ok.isDisable());
            assertFalse(error.isVisible());
            vn.onChange("600,50");
            assertTrue(ok.isDisable() && error.isVisible());
            vn.onChange("600");
            assertTrue(error.isVisible());
        });
    }
}

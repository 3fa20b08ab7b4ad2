/*
 * Loads the shipped keyboard views as a host would, wires each controller to a listener that
 * records every call, presses buttons by fx:id, and compares the recorded sequence. The letter
 * keyboard is checked for layout and case switching and for disabling keys according to the
 * keyboard type. The combined keyboard is checked for choosing between its cropped and full views
 * and for its extra keys.
 */
package plfx.input.keyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.layout.StackPane;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.element.SimpleSButton;
import plfx.input.keyboard.digital.ComplexKeyboard;
import plfx.input.keyboard.letter.DefaultLetterKeyboard;
import plfx.input.keyboard.letter.Layout;
import plfx.input.keyboard.letter.LayoutLoader;

import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;

class KeyboardsTest {

    /** A KeyboardListener writing "key X", "onClear", ... into the log. */
    static KeyboardListener recorder(List<String> log) {
        // A dynamic proxy stands in for every KeyboardListener method. A call with no arguments
        // arrives with a null args array and is logged by method name, such as "onClear". A call
        // with arguments is logged as "key " followed by its first argument.
        return (KeyboardListener) Proxy.newProxyInstance(KeyboardListener.class.getClassLoader(),
                new Class<?>[]{KeyboardListener.class}, (p, m, a) -> {
                    log.add(a == null ? m.getName() : "key " + a[0]);
                    return null;
                });
    }

    /** Loads a shipped keyboard view as a host's fx:include does. */
    static FXMLLoader load(String name) throws Exception {
        // The name is resolved under the default skin's keyboard folder on the classpath.
        FXMLLoader f = new FXMLLoader(KeyboardsTest.class.getResource("/gui/skin/default/keyboard/" + name));
        // getController and getRoot return null until load has run, so load happens here before
        // the loader is handed out.
        f.load();
        return f;
    }

    static void press(Parent root, String... ids) {
        // Fires each named button in order. Each id must name a Button, or the cast fails.
        for (String id : ids) {
            ((Button) Fx.find(root, id)).fire();
        }
    }

    static DefaultLetterKeyboard letter(FXMLLoader f, Keyboard k, List<String> log) throws Exception {
        DefaultLetterKeyboard kb = f.getController();
        // Layouts come fresh from the default properties, then init applies the Keyboard model,
        // and the recorder is attached last.
        kb.setLayouts(LayoutLoader.readLayouts("/layout/default.properties", new Properties()));
        kb.init(k);
        kb.setKeyboardListener(recorder(log));
        return kb;
    }

    @Test
    void letterKeyboardTypesFromTheLayoutSetsAndSendsEveryKey() throws Exception {
        List<String> log = new ArrayList<>();
        Fx.run(() -> {
            FXMLLoader f = load("letter.fxml");
            Parent root = f.getRoot();
            // Uppercase with the languages en, de and symb. let0 types "Q", and after caps it
            // types "q". The lowercase case stays for the rest of the presses.
            letter(f, new Keyboard(KeyboardType.Any, Arrays.asList("en", "de", "symb"), KeyboardCase.Upper, true, null), log);
            press(root, "let0", "capsButton", "let0");
            // language switch: en -> de, whose 11th key is U-umlaut
            press(root, "setLang", "let10");
            // set1 goes to en; a second press (golast) goes back to de
            press(root, "set1Button", "let5", "set1Button", "let5");
            // symbols and back
            press(root, "setSymb", "let0", "setSymb", "let0");
            // d7 types "7" and the space key types a space, hence "key " followed by a space. The
            // last three keys reach the listener's no-argument methods.
            press(root, "d7", "spaceButton", "clearButton", "clearLastButton", "enterButton");
        });
        assertEquals(Arrays.asList("key Q", "key q", "key \u00fc", "key y", "key z", "key !", "key q",
                "key 7", "key  ", "onClear", "onClearLast", "onEnter"), log);
    }

    @Test
    void letterKeyboardFollowsTheKeyboardType() throws Exception {
        List<String> log = new ArrayList<>();
        Fx.run(() -> {
            FXMLLoader f = load("letter.fxml");
            Parent root = f.getRoot();
            // A letter-only keyboard with one language and the extra character '-'. Digits and
            // caps are disabled, there is nothing to switch to, and the clear key is relabeled
            // "-".
            letter(f, new Keyboard(KeyboardType.Letter, Arrays.asList("de"), KeyboardCase.Lower, false, '-'), log);
            assertTrue(Fx.find(root, "d1").isDisabled());
            assertTrue(Fx.find(root, "capsButton").isDisabled());
            // one layout only: nothing to switch to
            assertTrue(Fx.find(root, "setLang").isDisabled());
            assertTrue(Fx.find(root, "setSymb").isDisabled());
            assertEquals("-", ((Button) Fx.find(root, "clearButton")).getText());
            // In German lowercase let5 types "z", and the relabeled clear key sends "-" instead of
            // onClear.
            press(root, "let5", "clearButton");

            // Re-initialising the same controller as digital disables and blanks the letter keys
            // and the space key. Without an extra character the clear key sends onClear again.
            letter(f, new Keyboard(KeyboardType.Digital, null, KeyboardCase.Upper, true, null), log);
            assertTrue(Fx.find(root, "let0").isDisabled());
            assertEquals("", ((Button) Fx.find(root, "let0")).getText());
            assertTrue(Fx.find(root, "spaceButton").isDisabled());
            assertFalse(Fx.find(root, "d1").isDisabled());
            press(root, "d1", "clearButton");

            // a numbered set is no language: the language key stays off
            DefaultLetterKeyboard kb = f.getController();
            Map<String, Layout> layouts = LayoutLoader.readLayouts("/layout/default.properties", new Properties());
            // The added layout under "set4" has the language code "num" and only digits.
            layouts.put("set4", new Layout("num", "1234567890", new Properties()));
            kb.setLayouts(layouts);
            kb.init(new Keyboard(KeyboardType.Any, Arrays.asList("num", "symb"), KeyboardCase.Upper, true, null));
            assertTrue(Fx.find(root, "setLang").isDisabled());
        });
        assertEquals(Arrays.asList("key z", "key -", "key 1", "onClear"), log);
    }

    @Test
    void complexKeyboardShowsTheCroppedOrTheFullKeyboard() throws Exception {
        List<String> log = new ArrayList<>();
        Fx.run(() -> {
            // complex.fxml puts the cropped keyboard first and the full keyboard second in a
            // StackPane.
            FXMLLoader f = load("complex.fxml");
            ComplexKeyboard kb = f.getController();
            StackPane root = f.getRoot();
            Parent cropped = (Parent) root.getChildren().get(0);
            Parent full = (Parent) root.getChildren().get(1);
            kb.setKeyboardListener(recorder(log));
            // extra keys given by the host screen after loading
            Button x = new Button(), c = new Button();
            // The extra keys are attached after loading, and their actions depend on the mode that
            // init chooses.
            kb.setExtraButtonX(new SimpleSButton(x));
            kb.setExtraButtonC(new SimpleSButton(c));

            // With no extra character only the cropped view shows. Here X sends onClear and C
            // sends onClearLast, after the cropped keys' own "5", "0", onClearLast and onClear.
            kb.init(new Keyboard(KeyboardType.Digital, null, KeyboardCase.Upper, false, null));
            assertTrue(cropped.isVisible());
            assertFalse(full.isVisible());
            press(cropped, "d5", "d0", "clearLastButton", "clearButton");
            x.fire();
            c.fire();

            // Giving ',' switches to the full view and labels its extraCharacter key ",". Now X
            // types "," instead of clearing.
            kb.init(new Keyboard(KeyboardType.Digital, null, KeyboardCase.Upper, false, ','));
            assertFalse(cropped.isVisible());
            assertTrue(full.isVisible());
            assertEquals(",", ((Button) Fx.find(full, "extraCharacter")).getText());
            press(full, "d9", "extraCharacter", "clearLastButton");
            x.fire();

            // a letter-only model disables the digits
            kb.init(new Keyboard(KeyboardType.Letter, null, KeyboardCase.Upper, false, null));
            // A letter-only model disables the digits even in the cropped view.
            assertTrue(Fx.find(cropped, "d1").isDisabled());
        });
        assertEquals(Arrays.asList("key 5", "key 0", "onClearLast", "onClear", "onClear", "onClearLast",
                "key 9", "key ,", "onClearLast", "key ,"), log);
    }
}

/*
 * Controller for a digital keypad loaded from FXML. initialize finds the digit buttons and wires
 * each button's action to the listener, init applies a Keyboard model, and the setters attach the
 * listener and two optional external buttons. Handlers read the listener and model when clicked,
 * so init and setKeyboardListener can follow initialize, and clicks made before a listener exists
 * do nothing. init and setKeyboardListener must come after initialize, because initialize creates
 * the digit list and resets the listener. When the model has an extra character, the clear and
 * external X buttons type that character instead of clearing.
 */
package plfx.input.keyboard.digital;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;

import plfx.element.SButton;
import plfx.input.keyboard.KeyboardListener;

import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardType;

/**
 * Базовая цифровая клавиатура.
 */
public class DefaultDigitalKeyboard implements DigitalKeyboard {
    private Keyboard keyboard;
    /**
     * Empty until setKeyboardListener is called. Every handler goes through ifPresent, so clicks
     * before then are ignored.
     */
    private Optional<KeyboardListener> listener;
    private Optional<SButton> extraButtonX;
    private Optional<SButton> extraButtonC;

    @FXML
    private Pane keyboardPane;
    @FXML
    private Button clearButton;
    @FXML
    private Button extraCharacter;
    @FXML
    private Button clearLastButton;

    /**
     * Filled in initialize by looking up #d0 to #d9 in order.
     */
    private List<Button> digitButtons;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        listener = Optional.empty();
        extraButtonX = Optional.empty();
        extraButtonC = Optional.empty();
        digitButtons = new LinkedList<>();

        // The loop stops at the first missing or non-Button id. If #d0 to #d4 exist but #d5 is
        // absent, only five buttons are wired, even when #d6 exists.
        for (int i = 0; i < 10; i++) {
            Node node = keyboardPane.lookup("#d" + i);
            if (node == null || !(node instanceof Button)) {
                break;
            }
            digitButtons.add((Button) node);
        }

        // Цифровые кнопки передают свой текст; listener может быть пустым. Состояние
        // кнопок (disable) управляется в init.
        digitButtons.stream()
                .forEach(b -> b.setOnAction(e ->
                        listener.ifPresent(l -> {
                            // Each digit sends the first character of its own label, so a button
                            // labelled "7" sends '7'.
                            Button digit = ((Button) e.getSource());
                            l.onKeyPress(digit.getText().charAt(0));
                        })
                ));

        // Удаление последнего символа.
        Optional.ofNullable(clearLastButton).ifPresent(
                button -> button.setOnAction(e ->
                        listener.ifPresent(l -> l.onClearLast()))
        );

        // Если указан доп символ, обработан как обычный, иначе - clear.
        Optional.ofNullable(clearButton).ifPresent(
                button -> button.setOnAction(e -> listener.ifPresent(
                        l -> {
                            // keyboard stays null until init, so before that this button always
                            // clears.
                            if (keyboard != null && keyboard.getExtraCharacter() != null) {
                                l.onKeyPress(keyboard.getExtraCharacter());
                            } else {
                                l.onClear();
                            }
                        })
                )
        );

        // Если символ указан, ведет себя как обычная кнопка. Иначе стейт disable
        Optional.ofNullable(extraCharacter).ifPresent(
                button -> button.setOnAction(e -> listener.ifPresent(
                        l -> {
                            // Before init, or when no extra character is set, a click does
                            // nothing.
                            if (keyboard != null && keyboard.getExtraCharacter() != null) {
                                l.onKeyPress(keyboard.getExtraCharacter());
                            }
                        })
                )
        );
    }

    @Override
    public void init(Keyboard keyboard) {
        // Stored for the click handlers, which read the extra character at click time.
        this.keyboard = keyboard;

        // Отключаем кнопки 0..9 свойством disabled для буквенного типа.
        boolean enable = keyboard.getType() == KeyboardType.Letter ? false : true;
        // The Letter type disables all digit buttons and any other type enables them again, so
        // calling init a second time restores them.
        digitButtons.forEach(b -> b.setDisable(!enable));

        /*
         Кнопка для удаления стирает поле целиком.
         */
        Optional.ofNullable(clearButton).ifPresent(b -> {
            // Extra или С или X
            if (keyboard.getExtraCharacter() != null) {
                // The label shows the character the click handler will type.
                b.setText("" + keyboard.getExtraCharacter());
            } else if (b.getText() == null || b.getText().isEmpty() || !"C".equalsIgnoreCase(b.getText())) {
                // Reached only when the label is not "C" in any case, so "c" or "C" is kept, while
                // an empty or other label, including a leftover extra character, becomes "X".
                b.setText("X");
            }
        });

        /*
         Кнопка дополнительного символа: если символ не задан, кнопка отключается.
         */
        Optional.ofNullable(extraCharacter).ifPresent(b -> {
            if (keyboard.getExtraCharacter() != null) {
                b.setText("" + keyboard.getExtraCharacter());
                b.setDisable(false);
            } else {
                // With no extra character the label is cleared and the button disabled.
                b.setText(null);
                b.setDisable(true);
            }
        });
    }

    @Override
    public void setExtraButtonX(SButton extraButtonX) {
        // The external X button follows clearButton's click rule. A null button attaches nothing.
        this.extraButtonX = Optional.ofNullable(extraButtonX);
        // Если указан доп символ, обработан как обычный, иначе - clear.
        this.extraButtonX.ifPresent(button -> button.setListener(() -> listener.ifPresent(l -> {
            if (keyboard != null && keyboard.getExtraCharacter() != null) {
                l.onKeyPress(keyboard.getExtraCharacter());
            } else {
                l.onClear();
            }
        })));
    }

    @Override
    public void setExtraButtonC(SButton extraButtonC) {
        // The external C button behaves like clearLastButton.
        this.extraButtonC = Optional.ofNullable(extraButtonC);
        // Удаление последнего символа.
        this.extraButtonC.ifPresent(button -> button.setListener(
                () -> listener.ifPresent(l -> l.onClearLast()))
        );
    }

    @Override
    public void setKeyboardListener(KeyboardListener keyboardListener) {
        // Null gives an empty Optional, which silences every handler.
        this.listener = Optional.ofNullable(keyboardListener);
    }

    /**
     * Exposed so that a wrapping keyboard can show or hide this whole keypad.
     */
    public Pane getKeyboardPane() {
        return keyboardPane;
    }
}

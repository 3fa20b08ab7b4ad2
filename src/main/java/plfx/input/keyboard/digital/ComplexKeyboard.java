/*
 * Wraps two DefaultDigitalKeyboard controllers injected by FXML, a cropped one and a full one, and
 * passes every setting to both. init makes the full pane visible only when the Keyboard model has
 * an extra character, and the cropped pane visible otherwise. Because both are always wired,
 * switching which pane is shown needs no rewiring.
 */
package plfx.input.keyboard.digital;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;

import plfx.element.SButton;
import plfx.input.keyboard.KeyboardListener;

import ru.softlogic.input.model.field.text.Keyboard;

/**
 * Основной цифровой с дополнительным поддерживающим расширенные символы.
 */
public class ComplexKeyboard implements DigitalKeyboard {
    @FXML
    private DefaultDigitalKeyboard ckeyboardController;

    @FXML
    private DefaultDigitalKeyboard fkeyboardController;

    @Override
    public void setExtraButtonX(SButton extraButtonX) {
        ckeyboardController.setExtraButtonX(extraButtonX);
        fkeyboardController.setExtraButtonX(extraButtonX);
    }

    @Override
    public void setExtraButtonC(SButton extraButtonC) {
        ckeyboardController.setExtraButtonC(extraButtonC);
        fkeyboardController.setExtraButtonC(extraButtonC);
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Fails while the FXML loads if either nested controller was not injected, so the
        // forwarding methods need no null checks.
        if (ckeyboardController == null) {
            throw new NullPointerException("Cropped keyboard is not set");
        }
        if (fkeyboardController == null) {
            throw new NullPointerException("Full keyboard is not set");
        }
    }

    @Override
    public void init(Keyboard keyboard) {
        // Both controllers receive the same model before visibility is chosen, so the hidden one
        // is configured too.
        fkeyboardController.init(keyboard);
        ckeyboardController.init(keyboard);

        fkeyboardController.getKeyboardPane().setVisible(keyboard.getExtraCharacter() != null);
        ckeyboardController.getKeyboardPane().setVisible(keyboard.getExtraCharacter() == null);
    }

    @Override
    public void setKeyboardListener(KeyboardListener keyboardListener) {
        // The listener goes to both controllers, so key presses reach it whichever pane is
        // visible.
        ckeyboardController.setKeyboardListener(keyboardListener);
        fkeyboardController.setKeyboardListener(keyboardListener);
    }
}

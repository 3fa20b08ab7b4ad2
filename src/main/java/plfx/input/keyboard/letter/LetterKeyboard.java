/*
 * Keyboard controller, set up from FXML, that takes named letter layouts.
 */
package plfx.input.keyboard.letter;

import java.util.Map;

import javafx.fxml.Initializable;

import plfx.input.keyboard.GuiKeyboard;

/**
 * Клавиатура с набором букв
 */
public interface LetterKeyboard extends Initializable, GuiKeyboard {

    void setLayouts(Map<String, Layout> layouts);

}

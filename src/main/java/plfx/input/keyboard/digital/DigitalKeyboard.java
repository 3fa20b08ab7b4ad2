/*
 * Digital keypad contract that adds external X and C buttons to a GuiKeyboard initialized from
 * FXML.
 */
package plfx.input.keyboard.digital;

import javafx.fxml.Initializable;

import plfx.element.SButton;
import plfx.input.keyboard.GuiKeyboard;

/**
 * Интерфейс цифровой клавиатуры.
 */
public interface DigitalKeyboard extends Initializable, GuiKeyboard {
    void setExtraButtonX(SButton button);

    void setExtraButtonC(SButton button);
}

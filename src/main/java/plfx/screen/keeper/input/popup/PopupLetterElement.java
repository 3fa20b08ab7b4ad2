/*
 * Popup template part for text input: it exposes a titled area and a letter keyboard, and is shown
 * or hidden by setVisible.
 */
package plfx.screen.keeper.input.popup;

import plfx.element.TitledArea;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.screen.pay.InputTemplate;

public interface PopupLetterElement extends InputTemplate {

    public TitledArea getTitledArea();

    public LetterKeyboard getLetterKeyboard();

    @Override
    public void setVisible(boolean visible);
}

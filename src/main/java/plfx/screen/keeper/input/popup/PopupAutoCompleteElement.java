/*
 * Popup template part for autocomplete input: it exposes a titled area, a letter keyboard and the
 * selector that lists matches, and is shown or hidden by setVisible.
 */
package plfx.screen.keeper.input.popup;

import plfx.element.TitledArea;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.input.selector.GuiSelector;
import plfx.screen.pay.InputTemplate;

public interface PopupAutoCompleteElement extends InputTemplate {

    public TitledArea getTitledArea();

    public LetterKeyboard getLetterKeyboard();
    
    public GuiSelector getGuiSelector();
    
    @Override
    public void setVisible(boolean visible);
}

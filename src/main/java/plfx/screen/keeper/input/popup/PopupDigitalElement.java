/*
 * Popup template part for numeric input: it exposes a titled area and a digital keyboard, and is
 * shown or hidden by setVisible.
 */
package plfx.screen.keeper.input.popup;

import plfx.element.TitledArea;
import plfx.input.keyboard.digital.DigitalKeyboard;
import plfx.screen.pay.InputTemplate;

public interface PopupDigitalElement extends InputTemplate {

    public TitledArea getTitledArea();

    public DigitalKeyboard getDigitalrKeyboard();

    @Override
    public void setVisible(boolean visible);
}

/*
 * Selector popup sub-template: provides its GuiSelector and visibility switch.
 */
package plfx.screen.keeper.input.popup;

import plfx.input.selector.GuiSelector;
import plfx.screen.pay.InputTemplate;

public interface PopupSelectorElement extends InputTemplate {

    GuiSelector getGuiSelector();

    @Override
    void setVisible(boolean visible);
}

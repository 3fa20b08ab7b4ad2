/*
 * Popup screen template giving its six sub-templates; PopupScreen wraps each in Optional, so any
 * getter may return null.
 */
package plfx.screen.keeper.input.popup;

import plfx.screen.FxScreenTemplate;

public interface PopupTemplate extends FxScreenTemplate {

    PopupLetterElement getPopupLetterTemplate();

    PopupDigitalElement getPopupDigitalElement();

    PopupDigitalElement getPopupDigitalDecimalElement();
    
    PopupDatelElement getPopupDatelElement();
    
    PopupAutoCompleteElement getPopupAutoCompleteElement();

    PopupSelectorElement getPopupSelectorElement();
}

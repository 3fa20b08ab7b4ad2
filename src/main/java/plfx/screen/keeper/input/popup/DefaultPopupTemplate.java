/*
 * Default popup template holding one nested controller for each kind of popup input, injected from
 * the loaded FXML. init sets up the base template first, then each nested element that the FXML
 * provided. The getters hand these elements out and return null for any element the FXML did not
 * include.
 */
package plfx.screen.keeper.input.popup;

import javafx.fxml.FXML;

import plfx.element.FxInitException;
import plfx.screen.pay.InputTemplateImpl;

class DefaultPopupTemplate extends InputTemplateImpl implements PopupTemplate {

    /**
     * JavaFX injects a nested controller into a field named after the include's fx:id plus
     * "Controller", so this field is filled from an include with fx:id digitalElement.
     */
    @FXML
    private PopupDigitalElement digitalElementController;
    @FXML
    private PopupDigitalElement digitalDecimalElementController;
    @FXML
    private PopupLetterElement letterElementController;
    @FXML
    private PopupDatelElement dateElementController;
    @FXML
    private PopupAutoCompleteElement autoCompleteElementController;
    @FXML
    private PopupSelectorElement selectorElementController;
    
    public DefaultPopupTemplate(String screenId, String bundleId) {
        super(screenId, bundleId);
    }

    @Override
    public void init() throws FxInitException {
        // The base template is initialized before the nested elements, and elements absent from
        // the FXML are passed over.
        super.init();
        if (digitalElementController != null) {
            digitalElementController.init();
        }
        if (digitalDecimalElementController != null) {
            digitalDecimalElementController.init();
        }
        if (letterElementController != null) {
            letterElementController.init();
        }
        if (dateElementController != null) {
            dateElementController.init();
        }
        if (selectorElementController != null) {
            selectorElementController.init();
        }
        if (autoCompleteElementController != null) {
            autoCompleteElementController.init();
        }
    }
    
    @Override
    public PopupLetterElement getPopupLetterTemplate() {
        return letterElementController;
    }

    @Override
    public PopupDigitalElement getPopupDigitalElement() {
        return digitalElementController;
    }
    
     @Override
    public PopupDigitalElement getPopupDigitalDecimalElement() {
        return digitalDecimalElementController;
    }
    
    @Override
    public PopupDatelElement getPopupDatelElement() {
        return dateElementController;
    }
    
    @Override
    public PopupAutoCompleteElement getPopupAutoCompleteElement() {
        return autoCompleteElementController;
    }
    
    @Override
    public PopupSelectorElement getPopupSelectorElement() {
        return selectorElementController;
    }
}

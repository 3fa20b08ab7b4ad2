/*
 * Default info template: after the base initialisation it looks up the screen label with id
 * messageLabel and returns it as the message label.
 */
package plfx.screen.input.info;

import plfx.element.FxInitException;
import plfx.element.SLabel;
import plfx.screen.pay.InputTemplateImpl;

class DefaultInfoTemplate extends InputTemplateImpl implements InfoTemplate {
    private SLabel label;
    
    public DefaultInfoTemplate(String screenId) {
        super(screenId, "skin");
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        label = searchScreenLabel("messageLabel", true);
    }

    @Override
    public SLabel getMessageLabel() {
        return label;
    }
    
    
}

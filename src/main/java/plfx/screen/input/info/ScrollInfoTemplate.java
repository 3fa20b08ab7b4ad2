/*
 * Info template that keeps the next button disabled until the message label reports it was
 * scrolled to the bottom.
 */
package plfx.screen.input.info;

import java.util.Map;

import plfx.element.FxInitException;
import plfx.element.SLabel;
import plfx.screen.ScrollListener;
import plfx.screen.pay.InputTemplateImpl;

import ru.softlogic.input.model.screen.ButtonInit;

class ScrollInfoTemplate extends InputTemplateImpl implements InfoTemplate, ScrollListener {
    private SLabel label;
    
    public ScrollInfoTemplate(String screenId) {
        super(screenId, "skin");
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        label = searchScreenLabel("messageLabel", true);
        // Registers this template so the label's scrollToBottom callback can re-enable next.
        label.setScrollListener(this);
    }

    @Override
    public SLabel getMessageLabel() {
        return label;
    }

    @Override
    public void initButtons(Map<String, ButtonInit> buttons) {
        super.initButtons(buttons);
        // Runs after the base setup, so this disable wins over whatever state the button
        // configuration gave next.
        nextBtn.setDisable(true);
    }

    @Override
    public void scrollToBottom() {
        nextBtn.setDisable(false);
    }
    
}

/*
 * Shows confirmed input elements in a fixed set of title/value label pairs taken from the skin,
 * and hides any pairs beyond the element count.
 */
package plfx.screen.input.confirm;

import java.util.LinkedList;
import java.util.List;

import plfx.element.CompositeLabel;
import plfx.element.FxInitException;
import plfx.msg.LabeledMessageTemplate;
import plfx.msg.ScreenElement;
import plfx.screen.pay.InputTemplateImpl;

import ru.softlogic.input.model.InputElement;

public class DefaultConfirmTemplate extends InputTemplateImpl implements ConfirmTemplate{
    

    /**
     * Pairs elementTitleN/elementValueN in index order, filled by init.
     */
    private final List<CompositeLabel> labels = new LinkedList<>();

    public DefaultConfirmTemplate(String screenId) {
        super(screenId, "skin");
    }
    

    @Override
    public void init() throws FxInitException {
        super.init();
        CompositeLabel cl;
        // Stops at the first missing pair, with at most 30; a skin without
        // elementTitle0/elementValue0 makes init fail.
        for (int i=0; i<30; i++) {
            cl = searchCompositeLabel("elementTitle" + i, "elementValue" + i);
            if (cl==null) {
                break;
            }
            labels.add(cl);
        }
        if (labels.isEmpty()) {
            throw new FxInitException("Labels is not found");
        }
    }

    @Override
    public void setConfirmed(List<InputElement> elements) {
        getDynamicElements().clear();
        CompositeLabel cl;
        // Element i goes to pair i. With 3 elements and 5 pairs, pairs 3 and 4 are hidden, and any
        // elements beyond the pair count are not shown.
        for (int i=0; i<labels.size(); i++) {
            cl = labels.get(i);
            if (i < elements.size()) {
                InputElement ie = elements.get(i);
                if (ie.getValueTitle()!=null) {
                    cl.setValue(ie.getValueTitle());
                } else {
                    cl.setValue(ie.getValue());
                }
                // A non-empty key title id becomes a localized lookup template bound to the title
                // label; otherwise the plain key title text is set.
                if (ie.getKeyTitleId()!=null && !ie.getKeyTitleId().isEmpty()) {
                    getDynamicElements().add(new ScreenElement(new LabeledMessageTemplate(
                            cl.getTitle(), "$lu.get(\"" + ie.getKeyTitleId() + "\")")));
                } else {
                    cl.setTitle(ie.getKeyTitle());
                }
                cl.setVisible(true);
            } else {
                cl.setVisible(false);
            }
        }
    }

    
}

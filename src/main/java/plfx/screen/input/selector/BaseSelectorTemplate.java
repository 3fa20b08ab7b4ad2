/*
 * Abstract base shared by the selector templates, joining the input template to the selector
 * contract.
 */
package plfx.screen.input.selector;

import plfx.screen.pay.InputTemplateImpl;

public abstract class BaseSelectorTemplate extends InputTemplateImpl implements SelectorTemplate {

    public BaseSelectorTemplate(String screenId, String bundleId) {
        super(screenId, bundleId);
    }
}

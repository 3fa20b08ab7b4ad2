/*
 * Base for date templates: an input template that always uses the "skin" bundle id.
 */
package plfx.screen.input.date;

import plfx.screen.pay.InputTemplateImpl;

public abstract class BaseDateTemplate extends InputTemplateImpl implements
        DateTemplate {

    public BaseDateTemplate(String screenId) {
        super(screenId, "skin");
    }
}

/*
 * Base for table templates that always uses the "skin" resource bundle id.
 */
package plfx.screen.input.table;

import plfx.screen.pay.InputTemplateImpl;

public abstract class BaseTableTemplate extends InputTemplateImpl implements TableTemplate {

    public BaseTableTemplate(String screenId) {
        super(screenId, "skin");
    }

}

/*
 * Input template that shows a date field and reports the chosen date to a listener.
 */
package plfx.screen.input.date;

import plfx.screen.pay.InputTemplate;

import ru.softlogic.input.model.field.date.DateField;

public interface DateTemplate extends InputTemplate {

    void setDate(DateField dateField, DateTemplateListener listener);
}

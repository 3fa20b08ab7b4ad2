/*
 * Callback through which a date template reports the date that was confirmed.
 */
package plfx.screen.input.date;

import java.util.Date;

public interface DateTemplateListener {

    void onSelect(Date date);
}

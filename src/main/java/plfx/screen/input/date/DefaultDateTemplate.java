/*
 * Default date template. init finds the 42 day buttons, the month paging buttons and the title and
 * week labels, then builds a CalendarComponent with itself as change listener. next stays disabled
 * until a date is selected. Pressing it passes the calendar's selected date to the listener given
 * in setDate.
 */
package plfx.screen.input.date;

import java.util.Date;
import java.util.Locale;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Button;

import plfx.element.FxInitException;
import plfx.element.SLabel;

import ru.softlogic.input.model.field.date.DateField;

public class DefaultDateTemplate extends BaseDateTemplate implements ChangeListener<Date> {

    private DateTemplateListener listener;
    private CalendarComponent calendarComponent;

    public DefaultDateTemplate(String screenId) {
        super(screenId);
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        // No date is selected yet, so next starts disabled.
        nextBtn.setDisable(true);
        nextBtn.setListener(() -> {
            // Before setDate, there is no listener and pressing next does nothing.
            if (listener != null) {
                listener.onSelect(calendarComponent.getSelectDate());
            }
        });
        DateSButton[][] days = new DateSButton[6][7];
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                // Node ids join row and column, so row 2 column 5 is "calendarDay25".
                days[i][j] = new DateSButton((Button) searchNode("calendarDay" + i + j));
            }
        }
        Button prev = (Button) searchNode("calendarMonthPrev");
        Button next = (Button) searchNode("calendarMonthNext");

        SLabel monthYear = this.searchScreenLabel("calendarMonthYear", true);
        SLabel[] daysOfWeek = new SLabel[7];
        for (int i = 0; i < 7; i++) {
            daysOfWeek[i] = this.searchScreenLabel("calendarWeek" + i, true);
        }

        // Passing itself as listener means any change of selection enables next.
        calendarComponent = new CalendarComponent(prev, next, monthYear, days, daysOfWeek, getDefaultBundle(), this);
    }

    @Override
    public void setDate(DateField dateField, DateTemplateListener listener) {
        this.listener = listener;
        // The field's from and to become the calendar bounds, its value the preselected day, and
        // the default locale supplies the weekday names. A non-null value fires changed and so
        // enables next.
        calendarComponent.init(dateField.getFrom(), dateField.getTo(),
                dateField.getValue(), Locale.getDefault());
        // initButtons has just enabled next; it waits for a day while none is selected
        if (calendarComponent.getSelectDate() == null) {
            nextBtn.setDisable(true);
        }
    }

    @Override
    public void changed(ObservableValue<? extends Date> observable, Date oldValue, Date newValue) {
        // next is enabled whatever the new value, because the selection changes only through a
        // click on an enabled day or through init with a non-null date.
        nextBtn.setDisable(false);
    }
}

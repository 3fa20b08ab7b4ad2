/*
 * Calendar view initialized from FXML that is set up from a Calendar model and reports to a
 * CalendarListener.
 */
package plfx.input.calendar;

import javafx.fxml.Initializable;

import ru.softlogic.input.model.field.date.Calendar;

public interface GuiCalendar extends Initializable {
    void init(Calendar calendar);

    void setCalendarListener(CalendarListener calendarListener);
}

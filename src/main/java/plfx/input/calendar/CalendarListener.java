package plfx.input.calendar;

import java.util.Date;

/**
 * Callback set through GuiCalendar.setCalendarListener.
 */
public interface CalendarListener {
    /**
     * На вход приходит выбранная дата.
     *
     * @param date выбранная дата
     */
    void onSelect(Date date);
}

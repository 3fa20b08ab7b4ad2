/*
 * Drives the popup's month calendar by wrapping FXML-injected nodes in a CalendarComponent, which
 * initialize builds once injection is done. init must therefore come after initialize; it passes
 * the calendar's range and value, using the JVM default locale. The component reports date changes
 * back to this object as a ChangeListener, and changed forwards the new date to the listener given
 * through setCalendarListener.
 */
package plfx.input.calendar;

import java.net.URL;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import plfx.element.SLabel;
import plfx.element.SimpleSLabel;
import plfx.screen.input.date.CalendarComponent;
import plfx.screen.input.date.DateSButton;

import ru.softlogic.input.model.field.date.Calendar;

/**
 * Calendar control of the popup: the date screen's month grid (calendarDay00..calendarDay56,
 * calendarMonthPrev/Next, calendarMonthYear, calendarWeek0..6), reporting each newly chosen day.
 */
public class DefaultGuiCalendar implements GuiCalendar, ChangeListener<Date> {

    /**
     * These fields are filled by FXMLLoader from their fx:ids before initialize runs.
     */
    @FXML
    private Pane calendarPane;
    @FXML
    private Button calendarMonthPrev;
    @FXML
    private Button calendarMonthNext;
    @FXML
    private Label calendarMonthYear;

    /**
     * This stays null until initialize, so calling init before then fails.
     */
    private CalendarComponent calendarComponent;
    private CalendarListener calendarListener;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The grid has 6 rows of 7 cells, and each id is "calendarDay" followed by the row and
        // column digits. Row 2, column 5 gives "calendarDay25", and the last cell is
        // "calendarDay56". If an id is missing, lookup returns null and the cell wraps null.
        DateSButton[][] days = new DateSButton[6][7];
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                days[i][j] = new DateSButton((Button) calendarPane.lookup("#calendarDay" + i + j));
            }
        }
        SLabel[] daysOfWeek = new SLabel[7];
        for (int i = 0; i < 7; i++) {
            // The labels calendarWeek0 to calendarWeek6 head the seven columns.
            daysOfWeek[i] = new SimpleSLabel((Label) calendarPane.lookup("#calendarWeek" + i));
        }
        // Month names come from the "skin" bundle, as on the date screen.
        calendarComponent = new CalendarComponent(calendarMonthPrev, calendarMonthNext,
                new SimpleSLabel(calendarMonthYear), days, daysOfWeek, "skin", this);
    }

    @Override
    public void init(Calendar calendar) {
        // The default locale is the JVM's, not the locale the data extractor gives.
        calendarComponent.init(calendar.getFrom(), calendar.getTo(), calendar.getValue(), Locale.getDefault());
    }

    @Override
    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    @Override
    public void changed(ObservableValue<? extends Date> observable, Date oldValue, Date newValue) {
        // With no listener set, selections are dropped.
        if (calendarListener != null) {
            calendarListener.onSelect(newValue);
        }
    }
}

/*
 * Runs a 6 by 7 grid of day buttons as a month calendar. The constructor binds day clicks to
 * selection and the prev and next buttons to month paging. init must run before any paging,
 * because rebuild needs the calendar. rebuild titles the month from the bundle, lays the days out
 * with Monday first, disables days outside the bounds and re-marks the selected day. The chosen
 * date lives in an observable property, so the caller's listener hears each change.
 */
package plfx.screen.input.date;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.Button;

import plfx.element.SLabel;
import plfx.input.keyboard.KeyboardMessageTemplate;
import plfx.msg.screen.ScreenProcessor;

public class CalendarComponent {

    private static final String STYLE_SELECT = "calendar-day-selected";
    private static final String STYLE_NOT_SELECT = "calendar-day";

    private final SLabel monthYear;
    private final SLabel[] daysOfWeek;
    /**
     * Indexed [row][column], with column 0 being Monday.
     */
    private final DateSButton[][] days;
    private final ObjectProperty<Date> selectDate;
    private final String bundleId;

    /**
     * A null bound leaves that side open.
     */
    private Date minDate;
    private Date maxDate;
    /**
     * Zero-based, like Calendar.MONTH, so January is 0.
     */
    private int currentMonth;
    /**
     * Paging cursor: after each rebuild it rests on the last day of the shown month.
     */
    private Calendar calendar;
    private SimpleDateFormat dayFormat;
    /**
     * The button that currently carries STYLE_SELECT, or null after clearDaysStyles.
     */
    private Button lastSelect;

    public CalendarComponent(Button prev, Button next, SLabel monthYear, DateSButton[][] days,
            SLabel[] daysOfWeek, String bundleId, ChangeListener<Date> listener) {
        this.days = days != null ? days.clone() : null;
        this.monthYear = monthYear;
        this.daysOfWeek = daysOfWeek;
        this.selectDate = new SimpleObjectProperty<>();
        this.selectDate.addListener(listener);
        this.bundleId = bundleId;

        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                // The cell is captured, but its date is read at click time, so a click reports the
                // date set by the latest rebuild. Empty and out-of-range cells are disabled and
                // cannot be clicked.
                final DateSButton db = days[i][j];
                db.getButton().setOnMouseClicked((e) -> {
                    setSelect(db.getButton());
                    // JavaFX fires the change listener only when the new date differs from the
                    // old, so clicking the selected day again notifies nothing.
                    selectDate.setValue(db.getDate());
                });
            }
        }

        next.setOnMouseClicked((e) -> {
            goNext();
        });
        prev.setOnMouseClicked((e) -> {
            goPrev();
        });
    }

    public void init(Date minDate, Date maxDate, Date select, Locale locale) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        // The date is copied, so later changes to the caller's Date do not affect it. With a null
        // select, the property keeps its previous value.
        if (select != null) {
            selectDate.setValue(new Date(select.getTime()));
        }

        calendar = Calendar.getInstance(locale);
        // The cursor starts on the selected date, or on today. Its time of day carries into every
        // cell date built by rebuild.
        calendar.setTime(select != null ? new Date(select.getTime()) : new Date());
        currentMonth = calendar.get(Calendar.MONTH);
        // "d" gives the day number with no leading zero, so the 5th shows as "5".
        dayFormat = new SimpleDateFormat("d");

        // Week labels start on Monday, Sunday goes last
        DateFormatSymbols dfs = new DateFormatSymbols(locale);
        for (int i = 0; i < 7; i++) {
            // getShortWeekdays runs from 1 for Sunday to 7 for Saturday. So i = 0 reads index 2
            // (Monday), i = 5 reads index 7 (Saturday) and i = 6 wraps to index 1 (Sunday).
            if (i + 2 > 7) {
                daysOfWeek[i].setText(dfs.getShortWeekdays()[1]);
            } else {
                daysOfWeek[i].setText(dfs.getShortWeekdays()[i + 2]);
            }
        }
        rebuild();
    }

    public Date getSelectDate() {
        return selectDate.getValue();
    }

    /**
     * Removing both classes before adding one leaves each button with exactly one STYLE_NOT_SELECT
     * and no STYLE_SELECT, however often it was styled before.
     */
    private void clearDaysStyles() {
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                days[i][j].getButton().getStyleClass().remove(STYLE_SELECT);
                days[i][j].getButton().getStyleClass().remove(STYLE_NOT_SELECT);
                days[i][j].getButton().getStyleClass().add(STYLE_NOT_SELECT);
            }
        }
        lastSelect = null;
    }

    /**
     * The previous button goes back to STYLE_NOT_SELECT alone, and the new one gains STYLE_SELECT.
     */
    private void setSelect(Button button) {
        if (lastSelect != null) {
            lastSelect.getStyleClass().remove(STYLE_SELECT);
            lastSelect.getStyleClass().remove(STYLE_NOT_SELECT);
            lastSelect.getStyleClass().add(STYLE_NOT_SELECT);
        }
        button.getStyleClass().add(STYLE_SELECT);
        lastSelect = button;
    }

    /**
     * There are three cases. An empty cell is blank and disabled, a day out of bounds shows its
     * number but is disabled, and any other day is enabled. An enabled day is marked when it
     * equals the selected date to the millisecond. That match holds because cell dates share the
     * cursor's time of day.
     */
    private void setButtonSkin(DateSButton db) {
        if (db.getDate() == null) {
            db.getButton().setText("");
            db.getButton().setDisable(true);
        } else if (isNotInInterval(db.getDate())) {
            db.getButton().setText(dayFormat.format(db.getDate()));
            db.getButton().setDisable(true);
        } else {
            db.getButton().setText(dayFormat.format(db.getDate()));
            db.getButton().setDisable(false);
            if (db.getDate().equals(selectDate.getValue())) {
                setSelect(db.getButton());
            }
        }
    }

    /**
     * Bounds are inclusive but compare full timestamps, not days. With cells at 09:00 and minDate
     * at 10:00 on the same day, that day counts as outside.
     */
    private boolean isNotInInterval(Date d) {
        if (minDate != null && d.compareTo(minDate) < 0) {
            return true;
        }
        if (maxDate != null && d.compareTo(maxDate) > 0) {
            return true;
        }
        return false;
    }

    private void goNext() {
        // The cursor sits on the month's last day, so adding one month stays within the next
        // month. For example, 31 January goes to 28 or 29 February before rebuild moves it back to
        // the 1st.
        calendar.add(Calendar.MONTH, 1);
        currentMonth = calendar.get(Calendar.MONTH);
        rebuild();
    }

    private void goPrev() {
        calendar.add(Calendar.MONTH, -1);
        currentMonth = calendar.get(Calendar.MONTH);
        rebuild();
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    private void rebuild() {
        if (calendar == null) {
            throw new IllegalStateException("Calendar is not set");
        }
        if (days == null) {
            throw new IllegalStateException("Days array is not set");
        }

        // The month title key uses the zero-based month, so March reads "calendar_month2". The key
        // is resolved through the bundle, and the year is appended.
        KeyboardMessageTemplate kmt = new KeyboardMessageTemplate("calendar_month"
                + calendar.get(Calendar.MONTH));
        ScreenProcessor.process(bundleId, kmt);
        monthYear.setText(kmt.getValue() + " " + calendar.get(Calendar.YEAR));

        // Every date is nulled first, so cells the new month does not reach stay blank and
        // disabled.
        clearDaysStyles();
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                days[i][j].setDate(null);
            }
        }

        // Column of the first day of the month, Monday being column 0
        calendar.set(Calendar.DATE, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 2 maps Monday to 0 and
        // Saturday to 5. Sunday's -1 becomes 6. For example, a month starting on Wednesday (4)
        // begins in column 2, leaving row 0 columns 0 and 1 empty.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (weekday < 0) {
            weekday = 6;
        }

        int countAdd = 0;
        int maxDays = calendar.getActualMaximum(Calendar.DATE);
        for (int i = 0; i < 7; i++) {
            if (i >= weekday) {
                days[0][i].setDate(calendar.getTime());
                countAdd++;
                calendar.add(Calendar.DATE, 1);
            }
        }
        // Five more rows hold 35 cells. That is enough even for a 31-day month starting on Sunday,
        // which puts 1 day in row 0 and 30 after.
        for (int i = 1; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                if (countAdd < maxDays) {
                    days[i][j].setDate(calendar.getTime());
                    countAdd++;
                    // The cursor does not advance past the last day, which keeps goNext and goPrev
                    // stepping exactly one month.
                    if (countAdd < maxDays) {
                        calendar.add(Calendar.DATE, 1);
                    }

                }
            }
        }

        // Skinning runs only after every cell has its date, and setButtonSkin re-marks the
        // selected day if it falls in the shown month.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                setButtonSkin(days[i][j]);
            }
        }
    }
}

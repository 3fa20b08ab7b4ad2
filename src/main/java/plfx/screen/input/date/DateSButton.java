package plfx.screen.input.date;

import java.util.Date;

import javafx.scene.control.Button;

/**
 * One day cell of the calendar: its button and the date it shows, null for an empty cell.
 */
public class DateSButton {

    private final Button button;
    private Date date;

    public DateSButton(Button button) {
        this.button = button;
    }

    public Button getButton() {
        return button;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}

/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.date;

import java.util.Date;

/** The range and current value shown by a calendar control. */
public class Calendar {
    private final Date from;
    private final Date to;
    private final Date value;

    public Calendar(Date from, Date to, Date value) {
        this.from = from;
        this.to = to;
        this.value = value;
    }

    public Date getFrom() {
        return from;
    }

    public Date getTo() {
        return to;
    }

    public Date getValue() {
        return value;
    }
}

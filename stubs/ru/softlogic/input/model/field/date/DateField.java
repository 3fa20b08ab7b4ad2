/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.IdentityField;
import ru.softlogic.input.model.field.InitException;

public class DateField extends IdentityField {
    private final DateFormat formater;
    private final DateFormat formaterTitle;
    private Date from;
    private Date to;
    private Date value = new Date();

    /**
     * @param formater formats and parses the value that is sent on
     * @param formaterTitle formats the date shown to the user
     */
    public DateField(String id, String title, DateFormat formater, DateFormat formaterTitle) {
        super(FieldType.Date, id, title);
        this.formater = formater;
        this.formaterTitle = formaterTitle;
    }

    /** Parses the element value with getFormater(). */
    @Override
    protected void init(InputElement element) throws InitException {
        if (element.getValue() == null || element.getValue().isEmpty()) {
            return;
        }
        try {
            value = formater.parse(element.getValue());
        } catch (ParseException ex) {
            throw new InitException("Wrong date for field " + getId() + ": " + element.getValue());
        }
    }

    public DateFormat getFormater() {
        return formater;
    }

    public DateFormat getFormaterTitle() {
        return formaterTitle;
    }

    public Date getFrom() {
        return from;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public Date getTo() {
        return to;
    }

    public void setTo(Date to) {
        this.to = to;
    }

    /** The current date; today unless set or filled from the data. */
    public Date getValue() {
        return value;
    }

    public void setValue(Date value) {
        this.value = value;
    }
}

/*
 * Shows a date field as a label holding the date in its display format; pressing the label only
 * selects the component. The date is changed through update, which parses a machine-format value
 * from the shared data map. putData writes both the machine and the display form, and isValid only
 * checks that a date exists.
 */
package plfx.screen.input.group;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.input.MouseEvent;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.date.DateField;

public class DateInputComponent implements InputComponent, EventHandler<MouseEvent> {

    protected DateField field;
    protected Label component;
    protected InputComponentListener listener;
    protected boolean selected;
    protected boolean warning;
    protected boolean valid;
    protected int index;
    /**
     * The date that is reported; null makes the component invalid and leaves it out of putData.
     */
    private Date selectDate;

    public DateInputComponent(
            Label component,
            DateField field,
            Object value,
            InputComponentListener listener,
            int index) {
        this.field = field;
        this.listener = listener;
        this.component = component;
        this.index = index;

        component.getStyleClass().add("element-label");
        component.getStyleClass().add("label");
        component.setOnMousePressed(this);
        component.setText(field.getFormaterTitle().format(field.getValue()));
        selectDate = field.getValue();
        // When no onTop screen is configured, "date/popup" is used; GroupHelper.showPopup opens
        // the screen named by a field's onTop.
        if(field.getOnTop() == null || field.getOnTop().isEmpty()) {
            field.setOnTop("date/popup");
        }
        updateStyle();
    }

    @Override
    public boolean isValid() {
        // Sets no warning, unlike the other components.
        valid = selectDate != null;
        return valid;
    }

    @Override
    public void putData(Map<String, Object> data) {
        if (selectDate != null) {
            // The value uses the machine formatter and the title uses the display formatter, both
            // applied to the same date.
            data.put(field.getId(), new InputElement(field.getId(),
                                                     field.getTitle(),
                                                     field.getTitleId(),
                                                     field.getFormater().format(selectDate),
                                                     field.getFormaterTitle().format(selectDate),
                                                     field.getFlags()));
        }
    }

    @Override
    public String toString() {
        return "DateInputComponent1{" + "field=" + field + '}';
    }

    @Override
    public void getFocus() {
        this.selected = true;
        component.setTextOverrun(OverrunStyle.LEADING_ELLIPSIS);
        listener.onSelect(this, null, null);
        updateStyle();
    }

    @Override
    public void onLostFocus() {
        this.selected = false;
        component.setTextOverrun(OverrunStyle.LEADING_ELLIPSIS);
        updateStyle();
    }

    @Override
    public void setWarning(boolean warning) {
        this.warning = warning;
        updateStyle();
    }

    private void updateStyle() {
        component.getStyleClass().remove("element-label-selected");
        component.getStyleClass().remove("element-label-error");

        if (selected) {
            component.getStyleClass().add("element-label-selected");
        }
        if (warning) {
            component.getStyleClass().add("element-label-error");
        }
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void update(Map<String, Object> data) {
        Object value = data.get(field.getId());
        if (value != null && value instanceof InputElement) {
            InputElement ie = (InputElement) value;
            // Empty values are ignored. A value the formatter cannot parse keeps the previous date
            // and label text and reports no change.
            if(ie.getValue() != null && !ie.getValue().isEmpty()) {
                try {
                    selectDate = field.getFormater().parse(ie.getValue());
                    component.setText(field.getFormaterTitle().format(selectDate));
                    listener.onChange();
                }
                catch (ParseException e) {
                    // do nothing
                }
            }
            updateStyle();
        }
    }

    @Override
    public void handle(MouseEvent event) {
        getFocus();
    }

    @Override
    public Control getControl() {
        return component;
    }
}

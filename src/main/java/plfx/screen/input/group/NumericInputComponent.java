/*
 * Drives an UpDownLable, with its label and its up and down controls, from a NumericFieldModel
 * that holds the field's text. Each model change copies the text into the label, shows the field's
 * example text instead when the value is empty, and notifies the InputComponentListener. The + and
 * - controls focus the component, parse the current text, step it by the field's updown amount and
 * write the result back into the model, so the label is refreshed through the same listener.
 * Validation, focus, the CSS classes for the selected, error and example states, and the exchange
 * with the shared map in putData and update complete the component.
 */
package plfx.screen.input.group;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Map;

import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.OverrunStyle;
import javafx.scene.input.MouseEvent;

import plfx.element.UpDownLable;
import plfx.model.textfield.FieldListener;
import plfx.model.textfield.InputFieldModel;
import plfx.model.textfield.NumericFieldModel;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.numeric.NumericField;

public class NumericInputComponent implements InputComponent, EventHandler<MouseEvent> {

    protected NumericField field;
    protected UpDownLable component;
    protected InputFieldModel model;
    protected InputComponentListener listener;
    protected boolean selected;
    protected boolean warning;
    /**
     * True while the label shows the field's example text instead of a value; putData then stores
     * an empty display text, and updateStyle adds the example class.
     */
    protected boolean example;
    /**
     * Result of the last isValid call.
     */
    protected boolean valid;
    protected int index;

    public NumericInputComponent(UpDownLable component, NumericField field, Object value, InputComponentListener listener, int index) {
        this.field = field;
        this.listener = listener;
        this.component = component;
        this.index = index;

        // Formats stepped values with at most two fraction digits, '.' and no grouping, so a sum
        // of 0.1 and 0.2 is written as "0.3" rather than 0.30000000000000004.
        final DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(0);
        DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dfs);
        df.setGroupingUsed(false);

        component.getLabel().getStyleClass().add("element-label");
        component.getLabel().getStyleClass().add("label");
        component.getUp().setText("+");
        component.getDown().setText("-");

        component.getUp().getStyleClass().add("element-label-button");
        component.getDown().getStyleClass().add("element-label-button");

        // Pressing anywhere on the composite control focuses it.
        component.setOnMousePressed(this);

        model = new NumericFieldModel(field.getUnitCount(), field.getDecimalCount(), field.isReadOnly(), field.getFilter());
        model.addListener(new FieldListener() {

            public void onChange(String value) {
                component.getLabel().setText(value);
                // Runs after the label is set so that the example text, when it applies, replaces
                // an empty value in the label.
                processExample();
                // Every change is reported, including steps made with the + and - controls.
                listener.onChange();
            }

            public void onEnter(String value) {

            }
        });

        if (value instanceof InputElement) {
            InputElement ie = (InputElement) value;
            if (ie.getOriginalValue() != null)
                model.setValue(ie.getOriginalValue());
            else
                model.setValue(ie.getValue());
        } else
            model.setValue(field.getValue());

        component.getUp().setOnMouseClicked(event -> {
            getFocus();
            double v = 0;
            // Commas are read as decimal points, and empty or unparseable text counts as 0, so
            // with an updown of 5 a blank field steps to "5".
            String in = model.getValue().replace(",", ".");
            if (!in.trim().isEmpty())
                try {
                    v = Double.parseDouble(in);
                } catch (Throwable e) {
                }
            // The sum is formatted by df before the field's view formatter, so stepping 1.5 by
            // 0.25 gives "1.75".
            String out = df.format(v + field.getUpdown());
            model.setValue(field.getViewFormatter().format(out));
        });

        // decrement never goes below zero
        component.getDown().setOnMouseClicked(event -> {
            getFocus();
            double v = 0;
            String in = model.getValue().replace(",", ".");
            if (!in.trim().isEmpty())
                try {
                    v = Double.parseDouble(in);
                } catch (Throwable e) {
                }
            // With a current value of 3 and an updown of 5 the click does nothing; with 5 the
            // result is exactly "0".
            if (v - field.getUpdown() >= 0) {
                String out = df.format(v - field.getUpdown());
                model.setValue(field.getViewFormatter().format(out));
            }
        });

        // Runs once after the initial value is loaded so that an empty start shows the example,
        // then applies the matching styles.
        processExample();
        updateStyle();
    }

    @Override
    public boolean isValid() {
        // Only the field's validator decides; the warning appears only for non-empty text that
        // fails.
        valid = field.getValidator().validate(model.getValue());
        setWarning(!model.getValue().isEmpty() && !valid);
        return valid;
    }

    @Override
    public void putData(Map<String, Object> data) {
        InputElement ie = new InputElement(
                field.getId(), field.getTitle(), field.getTitleId(), model.getValue(),
                field.getModificator().modify(model.getValue()), example ? "" : component.getLabel().getText(), field.getFlags()
        );
        data.put(field.getId(), ie);
    }

    @Override
    public String toString() {
        return "NumericInputComponent{" + "field=" + field + '}';
    }

    @Override
    public void getFocus() {
        selected = true;
        // While selected, long text is cut at its start so the end stays visible.
        component.setTextOverrun(OverrunStyle.LEADING_ELLIPSIS);
        listener.onSelect(this, model, field.getKeyboard());
        updateStyle();
    }

    @Override
    public void onLostFocus() {
        selected = false;
        component.setTextOverrun(OverrunStyle.ELLIPSIS);
        updateStyle();
    }

    @Override
    public void setWarning(boolean warning) {
        this.warning = warning;
        updateStyle();
    }

    @Override
    public void handle(MouseEvent t) {
        getFocus();
    }

    private void updateStyle() {
        // All three state classes are removed, then re-added from the flags, so the label can
        // carry the selected, error and example styles at once.
        component.getLabel().getStyleClass().remove("element-label-selected");
        component.getLabel().getStyleClass().remove("element-label-error");
        component.getLabel().getStyleClass().remove("element-label-example");
        if (selected)
            component.getLabel().getStyleClass().add("element-label-selected");
        if (warning)
            component.getLabel().getStyleClass().add("element-label-error");
        if (example)
            component.getLabel().getStyleClass().add("element-label-example");
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void update(Map<String, Object> data) {
        Object value = data.get(field.getId());
        // Only InputElement entries are applied, with the original value taking precedence over
        // the value, as in the constructor.
        if (value != null && value instanceof InputElement) {
            InputElement ie = (InputElement) value;
            if (ie.getOriginalValue() != null)
                model.setValue(ie.getOriginalValue());
            else
                model.setValue(ie.getValue());
            updateStyle();
        }
    }

    @Override
    public Control getControl() {
        return component;
    }

    /**
     * Only the label shows the example: the model keeps its empty value, so isValid and the value
     * stored by putData are not affected.
     */
    private void processExample() {
        if (field.getExampleValue() != null && !field.getExampleValue().isEmpty() &&
            (model.getValue() == null || model.getValue().isEmpty())) {
            example = true;
            component.getLabel().setText(field.getExampleValue());
        } else
            example = false;
    }
}

/*
 * Binds a numeric field to a JavaFX label through a NumericFieldModel that holds the field's text.
 * The model's change listener copies each new value into the label, and it notifies the
 * InputComponentListener unless the change came through setValue. Pressing or clicking the label
 * calls getFocus, which marks the component selected and hands the model and the field's keyboard
 * to the listener. Outside code can push a computed number with setValue, and setStandard sets a
 * lower bound that isValid checks after the field's validator. putData and update move the value
 * out of and back into a shared map keyed by the field id.
 */
package plfx.screen.input.group;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Map;

import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.input.MouseEvent;

import plfx.model.textfield.FieldListener;
import plfx.model.textfield.InputFieldModel;
import plfx.model.textfield.NumericFieldModel;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.numeric.NumericField;

public class MetterComponent implements InputComponent, EventHandler<MouseEvent> {

    protected NumericField field;
    protected Label component;
    protected InputFieldModel model;
    protected InputComponentListener listener;
    protected boolean selected;
    protected boolean warning;
    protected int index;
    /**
     * Set only while setValue runs, so the model listener can tell a computed value from user
     * input.
     */
    protected boolean bind;

    /**
     * Lower bound for isValid; null means no bound is checked.
     */
    protected Double standard;
    // writes computed values as plain numbers, e.g. 150.0 as "150"
    protected DecimalFormat df;

    public MetterComponent(Label component, NumericField field, Object value, InputComponentListener listener, int index) {
        this.field = field;
        this.listener = listener;
        this.component = component;
        this.index = index;

        // At most two fraction digits and none forced, with '.' as separator and no grouping, so
        // 1234.567 becomes "1234.57" rather than "1,234.57" and Double.valueOf in getValue can
        // parse it back.
        df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(0);
        DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dfs);
        df.setGroupingUsed(false);

        component.getStyleClass().add("element-label");
        component.setOnMousePressed(this);

        model = new NumericFieldModel(field.getUnitCount(), field.getDecimalCount(), field.isReadOnly(), field.getFilter());
        // The label text is written only in onChange, so the listener is attached before the
        // initial value is loaded below.
        model.addListener(new FieldListener() {

            public void onChange(String value) {
                component.setText(value);
                // changes made through setValue are not reported to the listener
                if (!bind)
                    listener.onChange();
            }

            public void onEnter(String value) {

            }
        });

        // A stored InputElement takes precedence over the field's default, and its original value
        // over its value; update applies the same rule.
        if (value instanceof InputElement) {
            InputElement ie = (InputElement) value;
            if (ie.getOriginalValue() != null)
                model.setValue(ie.getOriginalValue());
            else
                model.setValue(ie.getValue());
        } else
            model.setValue(field.getValue());

        // Together with the press handler, a single click runs getFocus twice.
        component.setOnMouseClicked(event -> getFocus());
        updateStyle();
    }

    public Double getValue() {
        // Null or empty model text gives null rather than zero; otherwise the text is parsed, so
        // "12.5" gives 12.5.
        return model.getValue() != null && !model.getValue().isEmpty() ? Double.valueOf(model.getValue()) : null;
    }

    public void setValue(Double value) {
        bind = true;
        if (value == null)
            model.setValue(null);
        else
            model.setValue(df.format(value));
        // Cleared right after the update so that later keyboard edits are reported again.
        bind = false;
    }

    public String getId() {
        return field.getId();
    }

    public void setStandard(Double standard) {
        this.standard = standard;
    }

    @Override
    public boolean isValid() {
        // An empty value counts as valid and clears any earlier warning.
        if (getValue() == null) {
            setWarning(false);
            return true;
        }

        boolean valid = field.getValidator().validate(model.getValue());
        // With a standard of 100, a value of 99.5 fails here even if the validator accepted it,
        // while 100 passes.
        if (valid && standard != null)
            valid = getValue() >= standard;
        // getValue was non-null above, so the model text is not empty here and the warning follows
        // the result.
        setWarning(!model.getValue().isEmpty() && !valid);
        return valid;
    }

    @Override
    public void putData(Map<String, Object> data) {
        // Stores the raw model text, the modificator's form of it and the label text under the
        // field id; update reads the same entry back.
        InputElement ie = new InputElement(field.getId(), field.getTitle(), field.getTitleId(), model.getValue(),
                field.getModificator().modify(model.getValue()), component.getText(), field.getFlags());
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
        // Both state classes are removed first so that a cleared flag drops its class and repeated
        // calls never add a class twice.
        component.getStyleClass().remove("element-label-selected");
        component.getStyleClass().remove("element-label-error");
        if (selected)
            component.getStyleClass().add("element-label-selected");
        if (warning)
            component.getStyleClass().add("element-label-error");
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void update(Map<String, Object> data) {
        Object value = data.get(field.getId());
        // A missing entry, or one that is not an InputElement, leaves the value unchanged.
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
}

/*
 * Shows a text field in a label driven by a TextFieldModel set up with the field's maximum length,
 * prefix, postfix, read-only flag and filter. The inner ChangeFieldListener carries each model
 * change to the label: it masks secure values, applies the view formatter, shows the example text
 * when the value is empty and notifies the InputComponentListener. A value is accepted when it
 * passes the field's validator or matches its fail pattern, and putData marks a value that was
 * accepted only by the pattern with an "#invalid" entry in the shared map. Focus, styling and
 * restoring values from the map complete the component.
 */
package plfx.screen.input.group;

import java.util.Map;

import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.input.MouseEvent;

import plfx.model.textfield.FieldListener;
import plfx.model.textfield.InputFieldModel;
import plfx.model.textfield.TextFieldModel;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.text.TextField;

public class TextInputComponent implements InputComponent, EventHandler<MouseEvent> {

    protected TextField field;
    protected Label component;
    protected InputFieldModel model;
    protected InputComponentListener listener;
    protected boolean selected;
    protected boolean warning;
    protected boolean example;
    protected boolean valid;
    protected int index;

    public TextInputComponent(Label component, TextField field, Object value, InputComponentListener listener, int index) {
        this.field = field;
        this.listener = listener;
        this.component = component;
        this.index = index;

        component.getStyleClass().add("element-label");
        component.getStyleClass().add("label");
        component.setOnMousePressed(this);

        model = new TextFieldModel(field.getMaxLength(), field.getPrefix(), field.getPostfix(), field.isReadOnly(), field.getFilter());

        // Attached before the initial value is loaded, since the label is written only by this
        // listener and processExample.
        model.addListener(new ChangeFieldListener());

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

        // Runs once after loading so that an empty start shows the example, then applies the
        // matching styles.
        processExample();
        updateStyle();
    }

    @Override
    public boolean isValid() {
        String value = model.getValue();
        valid = field.getValidator().validate(value);

        String failRegex = field.getFailRegex();

        // A value the validator rejects is still accepted when it matches the fail pattern; with a
        // pattern of "0+", the text "000" passes even if the validator refuses it.
        if (!valid && failRegex != null && !failRegex.isEmpty()) {
            valid = value.matches(failRegex);
        }

        // The warning shows only for non-empty text that is still invalid after that check.
        setWarning(!value.isEmpty() && !valid);
        return valid;
    }

    @Override
    public void putData(Map<String, Object> data) {
        // The element's value comes from getClearValue while the modificator is given getValue;
        // the label text is stored unless the label only shows the example.
        InputElement ie = new InputElement(
                field.getId(), field.getTitle(), field.getTitleId(), model.getClearValue(),
                field.getModificator().modify(model.getValue()), example ? "" : component.getText(), field.getFlags()
        );

        data.put(field.getId(), ie);

        String failRegex = field.getFailRegex();
        // Repeats the test from isValid: a value that fails the validator but matches the fail
        // pattern is stored and also flagged with "#invalid" set to "true".
        if (!field.getValidator().validate(model.getValue()) && failRegex != null && !failRegex.isEmpty()) {
            if (model.getValue().matches(failRegex)) {
                data.put("#invalid", "true");
            }
        }
    }

    private final class ChangeFieldListener implements FieldListener {

        public void onChange(String value) {
            // secure fields show every character as '*'
            if (field.isSecure() && value != null) {
                // Masking happens before the view formatter, so the formatter sees only asterisks,
                // such as "***" for "ab1"; the model keeps the real text.
                value = value.replaceAll("\\W{1}|\\w{1}", "*");
            }
            component.setText(field.getViewFormatter().format(value));
            // Called after setText so that, for an empty value, the example text replaces the
            // formatted empty text.
            processExample();
            listener.onChange();
        }

        public void onEnter(String value) {

        }
    }

    @Override
    public String toString() {
        return "TextInputComponent{" + "field=" + field + '}';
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
        component.getStyleClass().remove("element-label-selected");
        component.getStyleClass().remove("element-label-error");
        component.getStyleClass().remove("element-label-example");
        if (selected)
            component.getStyleClass().add("element-label-selected");
        if (warning)
            component.getStyleClass().add("element-label-error");
        if (example)
            component.getStyleClass().add("element-label-example");
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void update(Map<String, Object> data) {
        Object value = data.get(field.getId());
        // A missing entry, or one that is not an InputElement, leaves the value unchanged.
        if (value instanceof InputElement) {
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
     * Only the label shows the example: the model keeps its empty value, so isValid raises no
     * warning and putData stores an empty display text.
     */
    private void processExample() {
        String exampleValue = field.getExampleValue();
        String value = model.getValue();
        if (exampleValue != null && !exampleValue.isEmpty() &&
            (value == null || value.isEmpty())) {
            example = true;
            component.setText(exampleValue);
        } else
            example = false;
    }
}

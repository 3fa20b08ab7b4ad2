/*
 * Shows a boolean field as a label whose style classes draw it checked or unchecked; a mouse press
 * toggles it unless the field is read-only. Each state change runs process, which swaps the
 * field's message and help texts between the on and off variants and re-renders the field text
 * into the label. putData writes the state as "true" or "false", and isValid rejects an unchecked
 * required field.
 */
package plfx.screen.input.group;

import java.util.Map;

import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;

import plfx.msg.LabeledMessageTemplate;
import plfx.msg.screen.ScreenProcessor;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.checkbox.CheckBoxField;

public class CheckBoxInputComponent implements InputComponent, EventHandler<MouseEvent> {

    protected CheckBoxField field;
    protected Label component;
    protected InputComponentListener listener;
    protected boolean selected;
    protected boolean warning;
    protected boolean checked;
    protected int index;
    /**
     * Message and help texts copied at construction so the checked-state texts can be restored
     * after process has overwritten the field with the off variants.
     */
    protected String fieldMessage;
    protected String fieldMessageId;
    protected String fieldHelpId;
    protected String fieldHelp;

    public CheckBoxInputComponent(
            Label component,
            CheckBoxField field,
            Object value,
            InputComponentListener listener,
            int index) {
        this.field = field;
        fieldMessage = field.getMessage();
        fieldMessageId = field.getMessageId();
        fieldHelp = field.getHelp();
        fieldHelpId = field.getHelpId();
        this.component = component;
        this.listener = listener;
        this.index = index;

        component.getStyleClass().add("element-checkbox");
        component.getStyleClass().add("checkbox");

        component.setOnMousePressed(this);

        // A stored element's original value wins over its display value. Boolean.parseBoolean
        // gives true only for "true" in any case, so null or other text means unchecked.
        if (value instanceof InputElement) {
            InputElement ie = (InputElement) value;
            if (ie.getOriginalValue() != null) {
                checked = Boolean.parseBoolean(ie.getOriginalValue());
            } else {
                checked = Boolean.parseBoolean(ie.getValue());
            }
        } else {
            checked = Boolean.parseBoolean(field.getValue());
        }
        process();
        updateStyle();
    }

    @Override
    public boolean isValid() {
        // Only a required field can fail, and only while unchecked.
        boolean valid = !field.isRequired() || checked;
        setWarning(!valid);
        return valid;
    }

    @Override
    public void putData(Map<String, Object> data) {
        // An entry is written in both states, with the same string as value and title, for example
        // "false" for both.
        String ch = Boolean.toString(checked);
        InputElement ie = new InputElement(field.getId(), field.getTitle(), field.getTitleId(), ch, ch, field.getFlags());
        data.put(field.getId(), ie);
    }

    @Override
    public void getFocus() {
        this.selected = true;
        // No model or keyboard is passed, because this component takes no typed input.
        listener.onSelect(this, null, null);
        updateStyle();
    }

    @Override
    public void onLostFocus() {
        this.selected = false;
        updateStyle();
    }

    @Override
    public void setWarning(boolean warning) {
        this.warning = warning;
        updateStyle();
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
            if (ie.getOriginalValue() != null) {
                checked = Boolean.parseBoolean(ie.getOriginalValue());
            } else {
                checked = Boolean.parseBoolean(ie.getValue());
            }
            process();
            updateStyle();
        }
    }

    @Override
    public Control getControl() {
        return component;
    }

    @Override
    public void handle(MouseEvent event) {
        // Read-only fields ignore presses entirely, so they neither change nor get selected.
        if (field.isReadOnly()) {
            return;
        }
        checked = !checked;
        process();
        listener.onChange();
        // Reports the change, then asks for dependent components to refresh before this one is
        // selected.
        listener.notifyUpdate();
        getFocus();
    }

    private void updateStyle() {
        // Clears all six state classes first, so the check-mark class always matches the current
        // state and read-only flag.
        component.getStyleClass().remove("element-checkbox-selected");
        component.getStyleClass().remove("element-checkbox-error");
        component.getStyleClass().remove("element-checkbox-checked");
        component.getStyleClass().remove("element-checkbox-unchecked");
        component.getStyleClass().remove("element-checkbox-checked-readonly");
        component.getStyleClass().remove("element-checkbox-unchecked-readonly");

        if (selected) {
            component.getStyleClass().add("element-checkbox-selected");
        }
        if (warning) {
            component.getStyleClass().add("element-checkbox-error");
        }

        if (checked) {
            // A read-only field gets the suffixed variant, for example
            // "element-checkbox-checked-readonly".
            component.getStyleClass().add("element-checkbox-checked" + (field.isReadOnly() ? "-readonly": ""));
        } else {
            component.getStyleClass().add("element-checkbox-unchecked" + (field.isReadOnly() ? "-readonly": ""));
        }
    }

    private void process() {
        if (checked) {
            field.setMessage(fieldMessage);
            field.setMessageId(fieldMessageId);
            field.setHelp(fieldHelp);
            field.setHelp(field.getHelp());
            field.setHelpId(fieldHelpId);
        } else {
            // Each off text replaces the current one only when it is set and non-empty; otherwise
            // the text already on the field stays.
            if (field.getMessageOff() != null && !field.getMessageOff().isEmpty()) {
                field.setMessage(field.getMessageOff());
            }
            if (field.getMessageOffId() != null && !field.getMessageOffId().isEmpty()) {
                field.setMessageId(field.getMessageOffId());
            }
            if (field.getHelpOff() != null && !field.getHelpOff().isEmpty()) {
                field.setHelp(field.getHelpOff());
            }
            if (field.getHelpOffId() != null && !field.getHelpOffId().isEmpty()) {
                field.setHelpId(field.getHelpOffId());
            }
        }
        // Renders the field text, after the swap above, into the label through the "skin" screen
        // processor; a null text becomes empty.
        LabeledMessageTemplate lmt = new LabeledMessageTemplate(component, field.getText() == null ? "" : field.getText());
        ScreenProcessor.process("skin", lmt);
    }
}

/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.checkbox;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.IdentityField;

public class CheckBoxField extends IdentityField {
    private String value = "false";
    private String text;
    private boolean required;
    private boolean readOnly;
    private String message;
    private String messageId;
    private String help;
    private String helpId;
    private String messageOff;
    private String messageOffId;
    private String helpOff;
    private String helpOffId;

    public CheckBoxField(String id, String title) {
        super(FieldType.CheckBox, id, title);
    }

    @Override
    protected void init(InputElement element) {
        value = element.getOriginalValue() != null ? element.getOriginalValue() : element.getValue();
    }

    /** "true" or "false". */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** Label text: a bundle key or message template. */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Whether the box must be checked for the field to be valid. */
    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getHelpId() {
        return helpId;
    }

    public void setHelpId(String helpId) {
        this.helpId = helpId;
    }

    /** Message shown while unchecked, or null to keep the message. */
    public String getMessageOff() {
        return messageOff;
    }

    public void setMessageOff(String messageOff) {
        this.messageOff = messageOff;
    }

    public String getMessageOffId() {
        return messageOffId;
    }

    public void setMessageOffId(String messageOffId) {
        this.messageOffId = messageOffId;
    }

    /** Help shown while unchecked, or null to keep the help. */
    public String getHelpOff() {
        return helpOff;
    }

    public void setHelpOff(String helpOff) {
        this.helpOff = helpOff;
    }

    public String getHelpOffId() {
        return helpOffId;
    }

    public void setHelpOffId(String helpOffId) {
        this.helpOffId = helpOffId;
    }
}

/*
 * Adapts a Labeled control, such as a label or button, to MessageTemplate: the message id is the
 * template key and the processed text replaces the control's text.
 */
package plfx.msg;

import javafx.scene.control.Labeled;

public class LabeledMessageTemplate implements MessageTemplate {
    private Labeled labeled;
    private String messageId;

    /**
     * Nulls are rejected up front with a NullPointerException naming the argument.
     */
    public LabeledMessageTemplate(Labeled labeled, String messageId) {
        if (labeled == null) {
            throw new NullPointerException("Labeled");
        }
        if (messageId == null) {
            throw new NullPointerException("Id");
        }
        this.labeled = labeled;
        this.messageId = messageId;
    }

    @Override
    public String getMessageTemplate() {
        return messageId;
    }

    @Override
    public void setText(String text) {
        labeled.setText(text);
    }

    @Override
    public String toString() {
        return "LabeledScreenMessage{" +
                "labeled=" + labeled +
                ", id=" + messageId +
                '}';
    }
}

/*
 * Adapts a text input control to MessageTemplate: the message id is the template key and the
 * processed text becomes the prompt text, leaving the text the user entered untouched; null
 * arguments fail on construction.
 */
package plfx.msg;

import java.util.Objects;

import javafx.scene.control.TextInputControl;

public class PromptMessageTemplate implements MessageTemplate {
    private final TextInputControl control;
    private final String messageId;

    public PromptMessageTemplate(TextInputControl control, String messageId) {
        this.control = Objects.requireNonNull(control, "TextInputControl");
        this.messageId = Objects.requireNonNull(messageId, "Id");
    }

    @Override
    public String getMessageTemplate() {
        return messageId;
    }

    @Override
    public void setText(String text) {
        control.setPromptText(text);
    }

    @Override
    public String toString() {
        return "LabeledScreenMessage{" +
                "labeled=" + control +
                ", id=" + messageId +
                '}';
    }
}

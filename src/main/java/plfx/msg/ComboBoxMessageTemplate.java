/*
 * Adapts a ComboBox to MessageTemplate: the message id is handed out as the template key, and the
 * processed text becomes the combo box prompt text, not a value or an item.
 */
package plfx.msg;

import javafx.scene.control.ComboBox;

public class ComboBoxMessageTemplate implements MessageTemplate {
    private ComboBox comboBox;
    private String messageId;

    public ComboBoxMessageTemplate(ComboBox comboBox, String messageId) {
        // Both arguments are required; a null one fails here rather than later during message
        // processing.
        if (comboBox == null) {
            throw new NullPointerException("ComboBox");
        }
        if (messageId == null) {
            throw new NullPointerException("Id");
        }
        this.comboBox = comboBox;
        this.messageId = messageId;
    }

    @Override
    public String getMessageTemplate() {
        return messageId;
    }

    @Override
    public void setText(String text) {
        comboBox.setPromptText(text);
    }

    @Override
    public String toString() {
        return "ComboBoxMessageTemplate{" +
                "comboBox=" + comboBox +
                ", messageId=" + messageId +
                '}';
    }
}

/*
 * Carries one bundle key to ScreenProcessor and keeps the text it resolves; getValue stays null
 * until setText has been called.
 */
package plfx.shell2.dialog;

import plfx.msg.MessageTemplate;

public class DialogMessageTemplate implements MessageTemplate {
    
    private final String id;
    private String value;

    public DialogMessageTemplate(String id) {
        this.id = id;
    }

    @Override
    public String getMessageTemplate() {
        return id;
    }

    @Override
    public void setText(String text) {
        this.value = text;
    }
    
    public String getValue() {
        return value;
    }
}

/*
 * Message template whose id is fixed at construction. The text passed to setText is stored and
 * read back through getValue, which returns null until setText is called.
 */
package plfx.input.keyboard;

import plfx.msg.MessageTemplate;

public class KeyboardMessageTemplate implements MessageTemplate {
    private String id;
    private String value;

    public KeyboardMessageTemplate(String id) {
        this.id = id;
    }

    @Override
    public String getMessageTemplate() {
        return id;
    }

    @Override
    public void setText(String text) {
        value = text;
    }

    public String getValue() {
        return value;
    }
}

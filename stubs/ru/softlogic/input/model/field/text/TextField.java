/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.text;

import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.InputField;

public class TextField extends InputField {
    private final int maxLength;
    private String prefix = "";
    private String postfix = "";
    private boolean secure;

    public TextField(String id, String title, Keyboard keyboard, int maxLength) {
        super(FieldType.Letter, id, title, keyboard);
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPostfix() {
        return postfix;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }
}

/*
 * Holds a message key and keeps the resolved text in a field instead of pushing it to a control;
 * getValue returns null until setText runs.
 */
package plfx.msg;

public class SimpleMessageTemplate implements MessageTemplate {
    
    private final String tpl;
    private String value;
    
    public SimpleMessageTemplate(String tpl) {
        this.tpl = tpl;
    }
    
    @Override
    public String getMessageTemplate() {
        return tpl;
    }
    
    @Override
    public void setText(String string) {
        this.value = string;
    }
    
    public String getValue() {
        return value;
    }
    
    
}

/*
 * Contract for a control whose text is set from a processed message template key.
 */
package plfx.msg;

public interface MessageTemplate {
    String getMessageTemplate();
    void setText(String text) ;
}

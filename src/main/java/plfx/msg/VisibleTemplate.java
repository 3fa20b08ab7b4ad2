/*
 * Pairs a visibility condition template with a setter for its boolean result.
 */
package plfx.msg;

public interface VisibleTemplate {
    
    String getTemplate();
    void setVisible(final boolean b);
    
}

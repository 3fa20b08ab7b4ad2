/*
 * Pairs a style template string with a setter for the computed style.
 */
package plfx.msg;

public interface StyleTemplate {
    
    String getTemplate();
    void setStyle(final String style);
    
}

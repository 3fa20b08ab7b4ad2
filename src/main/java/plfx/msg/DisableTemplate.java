/*
 * Contract for a target whose disabled state is set from an evaluated template.
 */
package plfx.msg;

public interface DisableTemplate {
    String getTemplate();
    void setDisable(boolean disable);
}

package plfx.element;

import javafx.scene.control.Control;

/**  
 * Titled area strategy.
 */
public interface TitledArea {
    
    void setTitle(String text);
     
    void setVisible(boolean visible);

    /**
     * Sets the sub control of the area.
     */
    void setControl(Control control);

    /**
     * Implementations may ignore the value, as the simple area does.
     */
    void setGroup(int numberOfGroups);
}

/*
 * Contract for a title label and a value label that are updated, disabled and shown as one unit.
 */
package plfx.element;

import javafx.scene.control.Label;

/** 
 * 
 * Composite label.
 */
public interface CompositeLabel {

    Label getTitle();

    Label getValue();

    void setTitle(String text);

    void setValue(String text);

    void setDisable(boolean disable);

    void setVisible(boolean visible);

}

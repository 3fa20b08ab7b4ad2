/*
 * Common button contract that lets screens drive a plain Button, a clickable Pane or a
 * ToggleButton through the same calls. The simple and toggle implementations accept hint and image
 * calls but do nothing with them.
 */
package plfx.element;

import javafx.scene.Node;
import javafx.scene.control.Label;

/** 
 * 
 * Button abstraction over several different associated screen implementations.
 */
public interface SButton {
    
    void setText(String text);
    
    void setHint(String text);
    
    void setDisable(boolean disable);
    
    void setVisible(boolean visible);
    
    void setListener(ButtonListener listener);
    
    void setImage(String path);

    Node getNode();

    Label getHint();

}

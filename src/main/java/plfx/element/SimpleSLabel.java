/*
 * Adapts a single JavaFX label to SLabel by forwarding text and visibility to it and returning it
 * from getText. With a null label the setters do nothing.
 */
package plfx.element;

import javafx.scene.control.Label;

/** 
 * 
 * Simple label.
 */
public class SimpleSLabel implements SLabel {
    
    private final Label label;

    public SimpleSLabel(Label label) {
	super();
	this.label = label;
    }
    
    @Override
    public void setText(String text) {
	if (this.label != null) {
	    this.label.setText(text);
	}
    }

    @Override
    public void setVisible(boolean visible) {
	if (this.label != null) {
	    this.label.setVisible(visible);
	}
    }

    @Override
    public Label getText() {
	return label;
    }
}

/*
 * Adapts a title label and a text label to the SLabel contract. Text updates go only to the text
 * label, while visibility changes apply to both labels together.
 */
package plfx.element;

import javafx.scene.control.Label;

/** 
 * 
 * Associated screen label
 */
public class AssociatedScreenLabel implements SLabel {
    
    private final Label textLabel;
    private final Label titleLabel;

    public AssociatedScreenLabel(final Label titleLabel, final Label textLabel) {
	super();
	this.titleLabel = titleLabel;
	this.textLabel = textLabel;
    }
    
    /**
     * Either label may be null. Each method checks for a missing label and skips it, so a screen
     * can lack a title or text label.
     */
    @Override
    public void setText(String text) {
	if (this.textLabel != null) {
	    this.textLabel.setText(text);
	}
    }

    @Override
    public void setVisible(boolean visible) {
	if (this.textLabel != null) {
	    this.textLabel.setVisible(visible);
	}
	if (this.titleLabel != null) {
	    this.titleLabel.setVisible(visible);
	}
    }

    /**
     * Returns the text label, never the title label, and may return null.
     */
    @Override
    public Label getText() {
	return textLabel;
    }

}

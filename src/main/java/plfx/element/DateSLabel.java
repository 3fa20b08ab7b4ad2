/*
 * Wraps one label and keeps a format string beside it. The label methods never use the format, so
 * text given to setText is shown exactly as passed.
 */
package plfx.element;

import javafx.scene.control.Label;

/** 
 * 
 * Date sensitive label.
 */
public class DateSLabel implements SLabel {
    
    private final Label label;
    
    private final String format;

    public DateSLabel(Label label, String format) {
	super();
	this.label = label;
	this.format = format;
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

    /**
     * Returns the format given to the constructor, which may be null.
     */
    public String getFormat() {
        return format;
    }

    @Override
    public Label getText() {
	return label;
    }
}

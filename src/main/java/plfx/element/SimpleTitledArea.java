/*
 * Pairs a title label with a BorderPane that holds one control, and both are required. Titles go
 * to the label, visibility changes apply to both, and setControl replaces what the pane shows.
 */
package plfx.element;

import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;

/** 
 * 
 * Simple titled area.
 */
public class SimpleTitledArea implements TitledArea {

    private Label label;
    private BorderPane pane;

    public SimpleTitledArea(Label label, BorderPane pane) {
	super();
	if (label == null) {
	    throw new NullPointerException("Label");
	}
	if (pane == null) {
	    throw new NullPointerException("BorderPane");
	}
	this.label = label;
	this.pane = pane;
    }

    @Override
    public void setTitle(String text) {
	this.label.setText(text);
    }

    @Override
    public void setVisible(boolean visible) {
	this.label.setVisible(visible);
	this.pane.setVisible(visible);
    }

    @Override
    public void setControl(Control control) {
	// Clearing all children removes the previous control first, so a null control leaves the area
	// empty.
	this.pane.getChildren().clear();
	if (control != null) {
	    // Raises the maximum size so the control stretches to fill the center region instead of
	    // staying at its preferred size.
	    control.setMaxSize(Integer.MAX_VALUE, Integer.MAX_VALUE);
	    this.pane.setCenter(control);
	}
    }

    /**
     * Group values are accepted but have no effect.
     */
    @Override
    public void setGroup(int group) {
    }
}

/*
 * A custom control made of a label with optional down and up buttons, which an inner skin lays out
 * in a one-row GridPane. The updown flag is fixed at construction. It picks either a label that
 * fills the whole row or a five-column row with the down button on the left, the label in the
 * center and the up button on the right. The buttons and the label are created with the control
 * and exposed through getters, so callers attach text and handlers; the skin only places them.
 */
package plfx.element;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.Skin;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.RowConstraints;

/** 
 * 
 * Labels that has up and down buttons.
 */
public class UpDownLable extends Control {

    private final Button up = new Button();
    
    private final Button down = new Button();
    
    private final Label label = new Label();
    
    /**
     * Read only when the skin is built, so it has to be known at construction.
     */
    private final boolean updown;
    
    public UpDownLable(boolean updown) {
	super();
	this.updown = updown;	
    }

    public void setTextOverrun(OverrunStyle value) {
	label.setTextOverrun(value);
    }

    public Button getUp() {
        return up;
    }

    public Button getDown() {
        return down;
    }

    public Label getLabel() {
        return label;
    }

    public boolean isUpdown() {
        return updown;
    }

    /**
     * JavaFX calls this when the control needs a skin and none has been set through CSS or
     * setSkin.
     */
    @Override
    protected Skin<?> createDefaultSkin() {
	return new UpDownLableSkin();
    }

    private class UpDownLableSkin implements Skin<UpDownLable> {
	
	private GridPane component;
	
	public  UpDownLableSkin() {
	    this.component = new GridPane();
	    // Large maximum sizes let the grid and its children grow into whatever space the parent
	    // gives, instead of stopping at their preferred size.
	    this.component.setMaxSize(10000, 10000);
	    label.setMaxSize(10000, 10000);
	    up.setMaxSize(10000, 10000);
	    down.setMaxSize(10000, 10000);
	    
	    RowConstraints row = new RowConstraints();
	    // A single row at 100 percent gives the children the full height.
	    row.setPercentHeight(100);
	    this.component.getRowConstraints().add(row);
	    
	    if (!updown) {
		ColumnConstraints col = new ColumnConstraints();
		col.setPercentWidth(100);
		this.component.getColumnConstraints().add(col);
		this.component.add(label, 0, 0);
	    } else {
		// The columns of 10, 1, 78, 1 and 10 percent add up to 100. For example, a width of 500
		// pixels gives 50 for each button, 5 for each gap and 390 for the label.
		ColumnConstraints col1 = new ColumnConstraints();
		col1.setPercentWidth(10);
		ColumnConstraints col11 = new ColumnConstraints();
		col11.setPercentWidth(1);		
		ColumnConstraints col2 = new ColumnConstraints();
		col2.setPercentWidth(78);
		ColumnConstraints col22 = new ColumnConstraints();
		col22.setPercentWidth(1);		
		ColumnConstraints col3 = new ColumnConstraints();
		col3.setPercentWidth(10);
		this.component.getColumnConstraints().addAll(col1, col11, col2, col22, col3);
		
		this.component.add(label, 2, 0);
		// The down button goes in column 0 and the up button in column 4. Columns 1 and 3 stay
		// empty as gaps.
		this.component.add(down, 0, 0);	
		this.component.add(up, 4, 0);
	    }
	}
	
	@Override
	public UpDownLable getSkinnable() {
	    return UpDownLable.this;
	}	
	
	/**
	 * Root node of the skin, which JavaFX places in the control when the skin is installed.
	 */
	public Node getNode() {
	    return this.component;
	}
	
	/**
	 * Nothing to release, since the label and the buttons belong to the control.
	 */
	public void dispose() {
	}
    }
}

/*
 * Implements CompositeLabel with a title label and a value label. Text goes to the matching label,
 * while disable and visibility changes go to both. Either label may be null: each method skips a
 * missing label, and the getters return it as given.
 */
package plfx.element;

import javafx.scene.control.Label;

/** 
 * 
 * Simple composite label has two labels.
 */
public class SimpleCompositeLabel implements CompositeLabel {

    private final Label titleLabel;
    private final Label valueLabel;

    public SimpleCompositeLabel(Label titleLabel, Label valueLabel) {
	super();
	this.titleLabel = titleLabel;
	this.valueLabel = valueLabel;
    }

    @Override
    public void setTitle(String title) {
	if (this.titleLabel != null) {
	    this.titleLabel.setText(title);
	}
    }

    @Override
    public void setValue(String text) {
	if (this.valueLabel != null) {
	    this.valueLabel.setText(text);
	}
    }

    /**
     * Disables both labels together, so the pair stays in the same state.
     */
    @Override
    public void setDisable(boolean disable) {
	if (this.titleLabel != null) {
	    this.titleLabel.setDisable(disable);
	}
	if (this.valueLabel != null) {
	    this.valueLabel.setDisable(disable);
	}
    }

    @Override
    public void setVisible(boolean visible) {
	if (this.titleLabel != null) {
	    this.titleLabel.setVisible(visible);
	}
	if (this.valueLabel != null) {
	    this.valueLabel.setVisible(visible);
	}	
    }

    @Override
    public Label getTitle() {
	return this.titleLabel;
    }

    @Override
    public Label getValue() {
	return this.valueLabel;
    }
}

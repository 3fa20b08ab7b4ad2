/*
 * Wraps a JavaFX Button. The constructor registers this object as the button's action handler, and
 * each action event calls the listener given to setListener, wrapped in SafeButtonListener so that
 * anything it throws goes to GuiNotifier. Hint and image calls do nothing and getHint returns
 * null. With a null button every setter does nothing.
 */
package plfx.element;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

/** 
 * 
 * Simple button is a simplest encapsulation of field member button and could be used 
 * when an associated screen not requires complex form elements implementation.
 */
public class SimpleSButton implements SButton, EventHandler<ActionEvent> {

    private final Button button;
    
    private ButtonListener listener;

    public SimpleSButton(Button button) {
	super();
	this.button = button;
	if (button != null) {
	    // setOnAction replaces any handler already set on the button.
	    button.setOnAction(this);
	}
    }

    @Override
    public void setText(String text) {
	if (this.button != null) {
	    this.button.setText(text);
	}
    }

    @Override
    public void setDisable(boolean disable) {
	if (button != null) {
	    button.setDisable(disable);
	}
    }

    @Override
    public void setVisible(boolean visible) {
        if (button != null) {
             button.setVisible(visible);
        }        
    }

    @Override
    public void setListener(ButtonListener listener) {
        // Without a button the listener is dropped and stays null.
        if (button != null) {
             this.listener = new SafeButtonListener(listener);
        }        
    }

    /**
     * Action events fire on mouse clicks, on keyboard activation and on fire(), so this handles
     * more than the mouse clicks that ComplexSButton reacts to.
     */
    @Override
    public void handle(ActionEvent t) {
	if (listener != null) {
	    listener.onAction();
	}
    }

    @Override
    public void setImage(String path) {
    }

    @Override
    public Node getNode() {
	return this.button;
    }

    @Override
    public void setHint(String text) {
    }

    @Override
    public Label getHint() {
	return null;
    }
}

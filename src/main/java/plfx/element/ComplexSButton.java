/*
 * Turns a plain Pane into a clickable button. The constructor registers this object as the pane's
 * mouse-click handler and finds the title label, hint label and icon pane by their style class.
 * Each click reaches handle, which calls the listener given to setListener after it has been
 * wrapped in SafeButtonListener. Every setter accepts a null pane or a missing child node and then
 * does nothing.
 */
package plfx.element;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

/** 
 * 
 * Complex associated screen button. Extends button by icon and hint labels.
 */
public class ComplexSButton implements SButton, EventHandler<MouseEvent> {
    
    private final Pane pane;
    private Pane icon;
    private Label title;
    private Label hint;
    
    private ButtonListener listener;
    
    public ComplexSButton(Pane pane) {
	super();
	this.pane = pane;
	if (pane != null) {
    	    pane.setOnMouseClicked(this);	    	    
    	    // lookup returns the first matching node in the pane's subtree, or null. The casts
    	    // throw ClassCastException if the node found with that style class is not a Label or a
    	    // Pane.
    	    this.title = (Label) pane.lookup(".button-label");
    	    this.hint = (Label) pane.lookup(".button-hint");
    	    this.icon = (Pane) pane.lookup(".button-icon");
	}
    }

    @Override
    public void setText(String text) {
	if (this.title != null) {
	    this.title.setText(text);
	}
    }

    @Override
    public void setDisable(boolean disable) {
	if (pane != null) {
	    pane.setDisable(disable);
	}
    }

    @Override
    public void setVisible(boolean visible) {
        if (pane != null) {
             pane.setVisible(visible);
        }        
    }

    @Override
    public void setListener(ButtonListener listener) {
        // With a null pane the listener is never stored, so handle finds null and does nothing.
        if (pane != null) {
             // The wrapper catches anything the listener throws and passes it to GuiNotifier.
             this.listener = new SafeButtonListener(listener);
        }        
    }

    @Override
    public void handle(MouseEvent t) {
	if (listener != null) {
	    listener.onAction();
	}
    }

    @Override
    public void setImage(String path) {
	if (icon != null) {
	    if (path != null) {
		// For example, the path img/a.png gives the style -fx-background-image: url("img/a.png");
		// which replaces any other inline style on the icon pane.
		String style = String.format("-fx-background-image:    url(\"%s\");", path);
		icon.setStyle(style);
	    } else {
		// A null path clears the whole inline style, which also removes the image.
		icon.setStyle("");
	    }
	}
    }

    @Override
    public Node getNode() {
	return pane;
    }

    public Label getTitle() {
        return title;
    }

    @Override
    public Label getHint() {
        return hint;
    }

    @Override
    public void setHint(String text) {
	if (this.hint != null) {
	    this.hint.setText(text);
	}
    }
}

/*
 * Handle for one node placed on a shell layer pane. show makes the whole pane visible and hide
 * makes it invisible and empties it; both publish the state through a boolean property that starts
 * false. Each call first checks that the node is still a child of the pane and throws
 * IllegalStateException if it is not. Because hide clears the pane, a second show or hide on the
 * same handle after one hide fails.
 */
package plfx.shell;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

import org.apache.log4j.Logger;

import plfx.Options;

public class BaseShellControl implements ShellControl {
    private final Pane pane;
    private final Node node;
    private final String id;
    private final BooleanProperty visibleProperty;
    private final Logger log = Options.DEBUG;

    public BaseShellControl(Pane pane, Node node, String id) {
        this.pane = pane;
        this.node = node;
        this.id = id;
        // Starts false, so the first show is seen by listeners as a change to true.
        visibleProperty = new SimpleBooleanProperty(false);
    }

    @Override
    public void show() {
        log.info("*SHELL CONTROL " + id + " show");
        if (pane.getChildren().contains(node)) {
            pane.setVisible(true);
            visibleProperty.set(true);
        } else {
            throw new IllegalStateException("Show: node remove from pane, id: " + id);
        }
    }

    @Override
    public void hide() {
        log.info("*SHELL CONTROL " + id + " hide");
        if (pane.getChildren().contains(node)) {
            pane.setVisible(false);
            pane.getChildren().clear();
            visibleProperty.set(false);
        } else {
            throw new IllegalStateException("Hide: node remove from pane, id: " + id);
        }
    }

    @Override
    public ReadOnlyBooleanProperty visibleProperty() {
        return visibleProperty;
    }
}

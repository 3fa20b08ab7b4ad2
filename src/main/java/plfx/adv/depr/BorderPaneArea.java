/*
 * Implements the display region over a BorderPane, passing visibility and size straight to the
 * pane and placing content in its center. The id and the pane are fixed at construction, and both
 * must be non-null.
 */
package plfx.adv.depr;

import javafx.scene.Node;
import javafx.scene.layout.BorderPane;

public class BorderPaneArea implements Area {

    private String id;
    private BorderPane pane;

    public BorderPaneArea(String id, BorderPane pane) {
        if (id == null) throw new NullPointerException("Id");
        if (pane == null) throw new NullPointerException("Pane");
        this.id = id;
        this.pane = pane;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setVisible(boolean val) {
        pane.setVisible(val);
    }

    @Override
    public void setNode(Node node) {
        // Clearing the children first leaves the new node as the only content; a null node leaves
        // the pane with no children.
        pane.getChildren().clear();
        if (node != null) pane.setCenter(node);
    }

    @Override
    public double getWidth() {
        return pane.getWidth();
    }

    @Override
    public double getHeight() {
        return pane.getHeight();
    }

    @Override
    public String toString() {
        return "BorderPaneArea{" +
                "id=" + id +
                ", pane=" + pane +
                '}';
    }

}

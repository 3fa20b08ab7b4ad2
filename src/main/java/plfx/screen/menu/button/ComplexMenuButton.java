/*
 * Menu button backed by a Pane whose image, title and description children are found by CSS style
 * class. Clicking the pane runs the shared click handling. Styles, locking and visibility apply to
 * the pane itself, and the logo is set as an inline background image on the image child.
 */
package plfx.screen.menu.button;

import java.util.LinkedList;
import java.util.List;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public class ComplexMenuButton extends BaseMenuButton implements EventHandler<MouseEvent> {

    private final Pane pane;
    private final String template;
    private final String type;
    private Node image;
    private Label title;
    private Label hint;
    private List<String> defaultStyles;
    private boolean labelvisible;

    public ComplexMenuButton(Pane pane, String template, String type) {
        if (pane == null)
            throw new NullPointerException("Pane is null");
        this.pane = pane;
        this.template = template;
        this.type = type;
        // Snapshot of the pane's initial style classes, which resetStyles restores.
        defaultStyles = new LinkedList<>();
        defaultStyles.addAll(pane.getStyleClass());
        pane.setOnMouseClicked(this);

        // Each child is optional; lookup yields null when it is absent, and the matching setter
        // then does nothing.
        image = pane.lookup(".button-image");
        title = (Label) pane.lookup(".button-label");
        hint = (Label) pane.lookup(".button-desc");

        // The title shows alongside a logo only when the pane's label-visible property is the
        // string true in any case; otherwise the flag stays false.
        Object obj = pane.getProperties().get("label-visible");
        if (obj != null && obj instanceof String)
            labelvisible = "true".equalsIgnoreCase((String) obj);
    }

    @Override
    public void resetStyles() {
        pane.getStyleClass().clear();
        pane.getStyleClass().addAll(defaultStyles);
    }

    @Override
    public void addStyleClass(String style) {
        if (style == null)
            throw new NullPointerException("Style is not set");
        pane.getStyleClass().add(style);
    }

    /**
     * Without a logo the image style is cleared and a type-noimage class is added, which stays
     * until resetStyles. The title is always visible without a logo and follows labelvisible when
     * a logo is set.
     */
    @Override
    public void setLogo(String path) {
        if (image != null) {
            if (path != null)
                image.setStyle("-fx-background-image: url(\"" + path + "\");");
            else {
                image.setStyle("");
                addStyleClass(type + "-noimage");
            }
        }
        if (title != null) {
            title.setVisible(true);
            if (path != null)
                title.setVisible(labelvisible);
        }
    }

    @Override
    public void setHint(String text) {
        if (hint != null)
            hint.setText(text);
    }

    @Override
    public void setLocked(boolean locked) {
        pane.setDisable(locked);
    }

    @Override
    public void setVisible(boolean visible) {
        pane.setVisible(visible);
    }

    @Override
    public Parent getParent() {
        return pane;
    }

    @Override
    public String getMessageTemplate() {
        return template;
    }

    @Override
    public void setText(String text) {
        if (title != null)
            title.setText(text);
    }

    @Override
    public void handle(MouseEvent t) {
        _doClick();
    }

}

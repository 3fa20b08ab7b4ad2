/*
 * Menu button made of a root pane that holds a required .button-content pane, plus an optional tag
 * image node and comment label. The inner pane receives clicks and style classes and holds the
 * image, title and description, handled as in the plain complex button. The root pane carries
 * visibility and locking, so the tag and comment are hidden and disabled with it. The tag node's
 * sizeSuffix property gives the size key that an area uses to choose the tag image.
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

public class TagComplexMenuButton extends BaseMenuButton implements EventHandler<MouseEvent> {

    private static final String SIZE_PROP = "sizeSuffix";
    private final Node tag; // есть если тег существует
    private final Label comm; // null, если элемента нет
    private final Pane rootPane;
    private final Pane btnContentPane;
    private final String template;
    private final String type;
    private Node image;
    private Label title;
    private Label hint;
    private List<String> defaultStyles;
    private boolean labelvisible;
    private String tagSize;

    public TagComplexMenuButton(Pane pane, String template, String type) {
        if (pane == null) {
            throw new NullPointerException("Pane is null");
        }

        rootPane = pane;
        btnContentPane = (Pane) rootPane.lookup(".button-content");

        this.template = template;
        this.type = type;

        // The inner pane is required; without it the constructor throws before wiring anything.
        if (btnContentPane == null) {
            throw new NullPointerException("Pane button-content is null");
        }

        // Snapshot of the inner pane's initial classes, restored by resetStyles.
        defaultStyles = new LinkedList<>();
        defaultStyles.addAll(btnContentPane.getStyleClass());
        btnContentPane.setOnMouseClicked(this);

        image = btnContentPane.lookup(".button-image");
        title = (Label) btnContentPane.lookup(".button-label");
        hint = (Label) btnContentPane.lookup(".button-desc");

        // The title shows next to a logo only when label-visible is the string true, in any case.
        Object obj = btnContentPane.getProperties().get("label-visible");
        if (obj != null && obj instanceof String) {
            labelvisible = "true".equalsIgnoreCase((String) obj);
        }

        tag = rootPane.lookup(".button-tag");

        // tagSize stays null when there is no tag node or its sizeSuffix is not a string, and
        // ListButtonArea then uses the default tag key.
        if (tag != null) {
            obj = tag.getProperties().get(SIZE_PROP);
            if (obj instanceof String) {
                tagSize = (String) obj;
            }
        }

        comm = (Label) rootPane.lookup(".button-comm");
    }

    /**
     * Text is trimmed, so "  new " shows as "new"; null or whitespace-only text clears and hides
     * the label.
     */
    @Override
    public void setComm(String commValue) {
        if (comm != null) {
            if (commValue != null && !commValue.trim().isEmpty()) {
                comm.setText(commValue.trim());
                comm.setVisible(true);
            } else {
                comm.setText("");
                comm.setVisible(false);
            }
        }

    }

    /**
     * A null path clears the tag's inline style, removing any tag image set before.
     */
    @Override
    public void setTag(String path) {
        if (tag != null) {
            if (path != null)
                tag.setStyle("-fx-background-image: url(\"" + path + "\");");
            else {
                tag.setStyle("");
            }
        }
    }

    @Override
    public String getTagSize() {
        return tagSize;
    }

    @Override
    public void resetStyles() {
        btnContentPane.getStyleClass().clear();
        btnContentPane.getStyleClass().addAll(defaultStyles);
    }

    @Override
    public void addStyleClass(String style) {
        if (style == null)
            throw new NullPointerException("Style is not set");
        btnContentPane.getStyleClass().add(style);
    }

    /**
     * Without a logo the image style is cleared and a type-noimage class is added to the inner
     * pane until resetStyles. The title is then visible, and it follows labelvisible when a logo
     * is set.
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
        rootPane.setDisable(locked);
    }

    @Override
    public void setVisible(boolean visible) {
        rootPane.setVisible(visible);
    }

    @Override
    public Parent getParent() {
        return rootPane;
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

/*
 * Menu button built on a JavaFX Button that shows the logo in an ImageView set as the button's
 * graphic. The view scales with the button, action events run the shared click handling, and
 * styles reset to the classes the button had when it was wrapped.
 */
package plfx.screen.menu.button;

import java.util.LinkedList;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class SimpleMenuButton extends BaseMenuButton implements EventHandler<ActionEvent> {

    private final Button button;
    private final List<String> defaultStyles;
    private final ImageView imageView;
    private final String template;
    private final String type;

    public SimpleMenuButton(Button button, String template, String type) {
        this.button = button;
        this.template = template;
        this.type = type;
        this.button.setOnAction(this);
        // Lets layouts stretch the button beyond its preferred size, up to 1000 by 1000.
        this.button.setMaxSize(1000, 1000);
        defaultStyles = new LinkedList<>();
        defaultStyles.addAll(button.getStyleClass());
        imageView = new ImageView();
        imageView.setSmooth(true);
        imageView.setPreserveRatio(true);
        imageView.getStyleClass().add("button-image");
        button.graphicProperty().set(imageView);
        // The fit box is 88% of the button with the ratio kept: a 200x100 button gives a 176x88
        // box, so a square image is drawn 88x88.
        imageView.fitHeightProperty().bind(button.heightProperty().multiply(0.88));
        imageView.fitWidthProperty().bind(button.widthProperty().multiply(0.88));
    }

    @Override
    public void resetStyles() {
        button.getStyleClass().clear();
        button.getStyleClass().addAll(defaultStyles);
    }

    @Override
    public void addStyleClass(String style) {
        if (style == null)
            throw new NullPointerException("Style is not set");
        button.getStyleClass().add(style);
    }

    /**
     * The image comes from ImageFactory; when none is obtained, the view is hidden and a
     * type-noimage class is added until the next resetStyles.
     */
    @Override
    public void setLogo(String path) {
        Image image = ImageFactory.getImage(path);
        imageView.setVisible(image != null);
        imageView.setImage(image);
        if (image == null)
            addStyleClass(type + "-noimage");
    }

    /**
     * This button does not show hints.
     */
    @Override
    public void setHint(String text) {
    }

    @Override
    public void setLocked(boolean locked) {
        button.setDisable(locked);
    }

    @Override
    public Parent getParent() {
        return button;
    }

    @Override
    public String toString() {
        return "SimpleMenuButton{" +
                "button=" + button +
                '}';
    }

    @Override
    public void handle(ActionEvent t) {
        _doClick();
    }

    @Override
    public void setVisible(boolean visible) {
        button.setVisible(visible);
    }

    @Override
    public String getMessageTemplate() {
        return template;
    }

    @Override
    public void setText(String text) {
        button.setText(text);
    }

    public Button getButton() {
        return button;
    }
}

/*
 * Shows ad content in a JavaFX StackPane using a background layer, two stacked image layers and a
 * WebView, making one kind visible per call. A null path returns to the background, Html loads the
 * page into the WebView, and Image writes the picture into one image layer and swaps opacity with
 * the other, fading over two seconds when the pane's showEffect property is "true". Repeating the
 * last path is ignored, and clicks go to the most recently given listener unless clickDisable is
 * "true".
 */
package plfx.adv;

import java.util.concurrent.atomic.AtomicInteger;

import javafx.animation.FadeTransition;
import javafx.animation.ParallelTransition;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.web.WebView;
import javafx.util.Duration;

public class AdvancedAdPlace implements AdPlace, EventHandler<MouseEvent> {
    private StackPane stackPane;
    private String id;
    private AdClickLisnener lisnener;
    private AtomicInteger timeLeft;

    private String lastPath;
    private Pane bg;
    private Pane[] imgScreen;
    /**
     * Index of the image layer that receives the next image; it flips between 0 and 1 after every
     * image shown.
     */
    private int idxImgScreen;
    private boolean showEffect;
    private WebView htmlScreen;

    private boolean clickDisable;

    public AdvancedAdPlace(StackPane pane, String id) {
        if (pane == null) {
            throw new NullPointerException("StackPane is not set");
        }
        if (id == null || id.isEmpty()) {
            throw new NullPointerException("Place ID is not set");
        }
        stackPane = pane;
        this.id = id;
        this.timeLeft = new AtomicInteger();
        // Only the String "true" enables these flags; a Boolean property value leaves them false.
        clickDisable = "true".equals(pane.getProperties().get("clickDisable"));
        showEffect = "true".equals(pane.getProperties().get("showEffect"));

        bg = new Pane();
        bg.getStyleClass().add("adplace-" + id.toLowerCase() + "-pane-bg");
        bg.setVisible(true);
        // Children are added bottom to top, so the WebView ends up above both image layers and the
        // background.
        pane.getChildren().add(bg);

        // Two image layers are alternated to cross-fade between images
        imgScreen = new Pane[2];
        imgScreen[0] = new Pane();
        imgScreen[0].getStyleClass().add("adplace-" + id.toLowerCase() + "-pane");
        imgScreen[0].setMouseTransparent(true);
        imgScreen[0].setOnMousePressed(this);
        imgScreen[0].setVisible(false);
        pane.getChildren().add(imgScreen[0]);
        imgScreen[1] = new Pane();
        imgScreen[1].getStyleClass().add("adplace-" + id.toLowerCase() + "-pane");
        imgScreen[1].setOnMousePressed(this);
        imgScreen[1].setVisible(false);
        pane.getChildren().add(imgScreen[1]);
        htmlScreen = new WebView();
        htmlScreen.setOnMouseClicked(this);
        htmlScreen.setVisible(false);
        pane.getChildren().add(htmlScreen);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void showContent(String path, AdContentType type, AdClickLisnener lisnener) {
        // The listener is replaced even when the path repeats or the type is not displayed; for
        // Flash or Video nothing else changes.
        this.lisnener = lisnener;
        if (path == null) {
            imgScreen[0].setStyle("");
            imgScreen[0].setVisible(false);
            imgScreen[1].setStyle("");
            imgScreen[1].setVisible(false);
            htmlScreen.setVisible(false);
            lastPath = null;
            idxImgScreen = 0;
            bg.setVisible(true);
        } else if (type == AdContentType.Html) {
            // Only the path is compared, so the same path given again with another type is also
            // skipped.
            if (path.equals(lastPath)) {
                return;
            }
            bg.setVisible(false);
            imgScreen[0].setStyle("");
            imgScreen[0].setVisible(false);
            imgScreen[1].setStyle("");
            imgScreen[1].setVisible(false);
            // The next image after a page goes into layer 0 again.
            idxImgScreen = 0;

            htmlScreen.setVisible(true);
            htmlScreen.getEngine().load(path);
            lastPath = path;
        } else if (type == AdContentType.Image) {
            if (path.equals(lastPath)) {
                return;
            }

            bg.setVisible(false);
            htmlScreen.setVisible(false);
            imgScreen[0].setVisible(true);
            imgScreen[1].setVisible(true);

            imgScreen[idxImgScreen].setStyle(
                    "-fx-background-image: url('" + path + "');"
                            + "-fx-background-repeat: no-repeat;"
                            + "-fx-background-size: stretch;"
                            + "-fx-background-position: center;"
            );
            // Example: with idxImgScreen 0, the new image goes into layer 0, layer 1 fades from 1
            // to 0 while layer 0 fades from 0 to 1, and the next image will go into layer 1.
            int idxImgScreen2 = (idxImgScreen + 1) % 2;
            stackPane.setOnMousePressed(this);

            if (showEffect) {
                FadeTransition ft1 = new FadeTransition(Duration.seconds(2), imgScreen[idxImgScreen2]);
                ft1.setFromValue(1.0);
                ft1.setToValue(0.0);

                FadeTransition ft2 = new FadeTransition(Duration.seconds(2), imgScreen[idxImgScreen]);
                ft2.setFromValue(0.0);
                ft2.setToValue(1.0);

                ParallelTransition parallelTransition = new ParallelTransition(ft1, ft2);
                parallelTransition.setCycleCount(1);
                parallelTransition.play();
            } else {
                imgScreen[idxImgScreen].setOpacity(1);
                imgScreen[idxImgScreen2].setOpacity(0);
            }
            idxImgScreen = idxImgScreen2;
            lastPath = path;
        }
    }

    @Override
    public void handle(MouseEvent event) {
        // Clicks are ignored while no listener is set or clickDisable is on, and the event then
        // keeps propagating.
        if (lisnener != null && !clickDisable) {
            lisnener.onClick();
            // A press on an image layer must not reach the stack pane's handler as well.
            event.consume();
        }
    }

    @Override
    public String toString() {
        return "StackAdPlace{" + "id=" + id + ", pane=" + stackPane + '}';
    }

    @Override
    public AtomicInteger getTimeLeft() {
        // Starts at zero and is never changed here; callers read and update it through this shared
        // reference.
        return timeLeft;
    }
}

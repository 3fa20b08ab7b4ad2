/*
 * Shows an ad image as the background of a single Pane and forwards presses on that pane to the
 * current listener. A null path or any type other than Image clears the style and hides the pane;
 * an image path restyles and shows it on every call.
 */
package plfx.adv;

import java.util.concurrent.atomic.AtomicInteger;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public class SimpleAdPlace implements AdPlace, EventHandler<MouseEvent> {
    private Pane pane;
    private String id;
    private AdClickLisnener lisnener;
    private AtomicInteger timeLeft;

    public SimpleAdPlace(Pane pane, String id) {
        if (pane == null) {
            throw new NullPointerException("Pane is null");
        }
        if (id == null || id.isEmpty()) {
            throw new NullPointerException("Place ID is not set");
        }
        this.pane = pane;
        this.id = id;
        this.timeLeft = new AtomicInteger();

        // Registered once here, so the handler stays on the pane and reads whichever listener the
        // latest showContent set.
        pane.setOnMousePressed(this);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void showContent(String path, AdContentType type, AdClickLisnener lisnener) {
        this.lisnener = lisnener;
        if (path == null || type != AdContentType.Image) {
            pane.setStyle("");
            pane.setVisible(false);
        } else {
            pane.setStyle(
                    "-fx-background-image: url('" + path + "');"
                            + "    -fx-background-repeat: stretch;"
                            + "    -fx-background-size: stretch;"
                            + "    -fx-background-position: center;"
            );
            if (!pane.isVisible()) {
                pane.setVisible(true);
            }
        }
    }

    @Override
    public void handle(MouseEvent event) {
        if (lisnener != null) {
            lisnener.onClick();
        }
    }

    @Override
    public String toString() {
        return "SimpleAdPlace{" + "id=" + id + ", pane=" + pane + '}';
    }

    @Override
    public AtomicInteger getTimeLeft() {
        // Starts at zero and is not changed by this class.
        return timeLeft;
    }
}

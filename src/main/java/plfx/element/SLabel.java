package plfx.element;

import javafx.scene.control.Label;
import javafx.scene.image.Image;

import plfx.screen.ScrollListener;

/** 
 * 
 * Extended labels strategy. Labels could react on data updated events, media update events.
 */
public interface SLabel {

	/**
	 * Used for primitive labels.
	 */
	public Label getText();

	public void setText(final String text);

	public void setVisible(final boolean visible);

	/**
	 * Used for media content.
	 */
    default Image getImage() {
        return null;
    }

    /**
     * These defaults do nothing, so text-only labels can ignore images and scrolling; image and
     * web labels override them.
     */
    default void setImage(Image image) {
    }

    default void setScrollListener(ScrollListener scrollListener) {
    };
}

/*
 * Presents an ImageView as an SLabel for media content. Text calls are ignored and getText returns
 * null; images are stored in the view and sized to fit its parent pane.
 */
package plfx.element;

import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

/**
 * 
 * Image view based label, the image is fitted to the parent pane.
 */
public class ImageSLabel implements SLabel {

	private final ImageView view;

	public ImageSLabel(ImageView view) {
		super();
		// Fails at construction, so no later method needs a null check.
		if (view == null) {
			throw new NullPointerException("ImageView");
		}
		this.view = view;
	}

	@Override
	public void setText(final String text) {
	}

	@Override
	public void setVisible(final boolean visible) {
		view.setVisible(visible);
	}

	@Override
	public Label getText() {
		return null;
	}

	@Override
	public Image getImage() {
		return this.view.getImage();
	}

	@Override
	public void setImage(Image image) {
		this.view.setImage(image);
		if (this.view.getParent() != null && this.view.getParent() instanceof Pane) {
			Pane parent = (Pane) this.view.getParent();
	        // Sets the fit 20 pixels smaller than the parent on each axis; for example, a 400x300
	        // pane gives a fit of 380x280. The sizes are read only during this call, so a later
	        // resize of the parent does not refit the image.
	        this.view.setFitWidth(parent.getWidth()-20);
	        this.view.setFitHeight(parent.getHeight()-20);
		}
	}
}

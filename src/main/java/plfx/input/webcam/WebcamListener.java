package plfx.input.webcam;

import javafx.scene.image.WritableImage;

/**
 * Listener
 * 
 */
public interface WebcamListener {

	/**
	 * Got image
	 * @param img
	 */
	void onImage(WritableImage img);

	/**
	 * Got fail
	 */
	void onError();
	
}

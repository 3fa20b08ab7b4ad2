/*
 * Wraps a ToggleButton and assumes the button is never null. It registers no action handler and
 * stores its listener without a SafeButtonListener wrapper. The listener is only passed on through
 * setCheckedListener, which reacts to changes in the selected state.
 */
package plfx.element;

import java.util.function.BiConsumer;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;

import plfx.AudioPlayerFx;

/** 
 * 
 * Checkable button
 */
public class ToggleSButton implements SButton {

	private final ToggleButton button;

	private ButtonListener listener;

	public ToggleSButton(ToggleButton button) {
		super();
		this.button = button;
	}

	@Override
	public void setText(String text) {

		this.button.setText(text);

	}

	@Override
	public void setDisable(boolean disable) {

		this.button.setDisable(disable);
		// Disabling or enabling also clears the selection, which fires the selection listeners if
		// the button was selected.
		this.button.setSelected(false);
	}

	@Override
	public void setVisible(boolean visible) {

		this.button.setVisible(visible);

	}

	@Override
	public Node getNode() {

		return this.button;
	}

	@Override
	public void setHint(String text) {
	}

	@Override
	public void setListener(ButtonListener listener) {

		this.listener = listener;
	}

	@Override
	public void setImage(String image) {
	}

	@Override
	public Label getHint() {

		return null;
	}

	/**
	 * Each call adds another listener. On every change of the selected state it plays a click
	 * sound, then passes the new state and the current button listener, which is null if
	 * setListener was never called. Because the listener is read when the event happens, a later
	 * setListener call still takes effect.
	 */
	public void setCheckedListener(final BiConsumer<Boolean, ButtonListener> l) {
		this.button.selectedProperty().addListener((observable, oldValue, newValue) -> {
			AudioPlayerFx.getInstance().play("_click.mp3");
			l.accept(newValue, this.listener);
		});
	}
}

/*
 * Updates a button and an error label on each change of a text field, using the field's validator,
 * fail regex and maximum length.
 */
package plfx.model.textfield;

import javafx.scene.control.Button;
import javafx.scene.control.Label;

import ru.softlogic.input.model.field.text.TextField;

public class ValidateTextFieldListener implements FieldListener {
	private Button button;
	private Label errorLabel;
	private TextField tf;

	public ValidateTextFieldListener(
			final Button button,
			final Label errorLabel,
			final TextField tf) {
		if ( button == null ) {
			throw new NullPointerException("ClickButton");
		} else if ( errorLabel == null ) {
			throw new NullPointerException("JLabel");
		} else if ( tf == null ) {
			throw new NullPointerException("TextField");
		}
		this.button = button;
		this.errorLabel = errorLabel;
		this.tf = tf;
	}

	@Override
	public void onChange(final String value) {
		boolean valid = tf.getValidator().validate(value);
		// When the validator rejects the value but a fail regex exists, the button follows that
		// regex instead, so a value matching it can still be submitted. A malformed regex throws,
		// and the button is then disabled.
		if ( !valid && tf.getFailRegex() != null && !tf.getFailRegex().isEmpty() ) {
			try {
				button.setDisable(!value.matches(tf.getFailRegex()));
			} catch (Exception ex) {
				button.setDisable(true);
			}
		} else {
			button.setDisable(!valid);
		}
		// The error label shows only once the value reaches the maximum length and still fails
		// validation.
		errorLabel.setVisible(value.length() >= tf.getMaxLength() && !valid);
	}

	@Override
	public void onEnter(final String value) {
	}

}

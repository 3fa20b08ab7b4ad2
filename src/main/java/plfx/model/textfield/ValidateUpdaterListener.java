/*
 * Enables the button exactly when the validator accepts the latest changed value. Enter events are
 * ignored.
 */
package plfx.model.textfield;

import javafx.scene.control.Button;

import ru.softlogic.input.model.field.text.Validator;

public class ValidateUpdaterListener implements FieldListener {
	private final Button button;
	private final Validator validator;

	public ValidateUpdaterListener(
			final Button button,
			final Validator validator) {
		this.button = button;
		this.validator = validator;
	}

	@Override
	public void onChange(final String value) {
		button.setDisable(!validator.validate(value));
	}

	@Override
	public void onEnter(final String value) {
	}

}

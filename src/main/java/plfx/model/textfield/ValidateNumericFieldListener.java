/*
 * Updates a button and an error label on each change of a numeric field. The button is enabled
 * only when the field's validator accepts the value. The error label shows only when the value has
 * the full digit layout yet still fails validation.
 */
package plfx.model.textfield;

import javafx.scene.control.Button;
import javafx.scene.control.Label;

import ru.softlogic.input.model.field.numeric.NumericField;

public class ValidateNumericFieldListener implements FieldListener {
	private final Button button;
	private final Label errorLabel;
	private final NumericField nf;
	private final String regex;

	public ValidateNumericFieldListener(
			final Button button,
			final Label errorLabel,
			final NumericField nf) {
		if ( button == null ) {
			throw new NullPointerException("ClickButton");
		} else if ( errorLabel == null ) {
			throw new NullPointerException("JLabel");
		} else if ( nf == null ) {
			throw new NullPointerException("NumericField");
		}
		this.button = button;
		this.errorLabel = errorLabel;
		this.nf = nf;
		// These counts are exact, unlike the model's ranges. With 3 units and 2 decimals, "123"
		// and "123.45" match, but "12" and "123.4" do not.
		if ( nf.getDecimalCount() > 0 ) {
			regex = "^\\d{" + nf.getUnitCount() + "}((\\.|,)\\d{" +
					nf.getDecimalCount() + "})?$";
		} else {
			regex = "^\\d{" + nf.getUnitCount() + "}$";
		}
	}

	@Override
	public void onChange(final String value) {
		boolean valid = nf.getValidator().validate(value);
		button.setDisable(!valid);
		errorLabel.setVisible(value.matches(regex) && !valid);
	}

	@Override
	public void onEnter(final String value) {
	}

}

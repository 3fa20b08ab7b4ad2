/*
 * Mirrors each value change onto a label as the text produced by the formatter. Enter events leave
 * the label unchanged.
 */
package plfx.model.textfield;

import javafx.scene.control.Label;

import ru.softlogic.input.model.field.text.Formatter;

public class ViewUpdaterListener implements FieldListener {
	private final Label view;
	private final Formatter formatter;

	public ViewUpdaterListener(
			final Label view,
			final Formatter formatter) {
		this.view = view;
		this.formatter = formatter;
	}

	@Override
	public void onChange(final String value) {
		view.setText(formatter.format(value));
	}

	@Override
	public void onEnter(final String value) {
	}

}

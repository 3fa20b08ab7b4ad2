/*
 * Sends the current value of one input field to the screen listener when an action passes the
 * lock. _notify builds an ordered map, keyed by the field id, holding an InputElement with the
 * clear, modified and formatted value and the field's flags. If the field, model or listener is
 * missing, nothing is sent and the lock stays taken until unlock.
 */
package plfx.model.action;

import java.util.LinkedHashMap;
import java.util.Map;

import plfx.model.textfield.InputFieldModel;
import plfx.screen.Screen;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.InputField;
import ru.softlogic.input.model.screen.ActionType;

public class NumericActionNotifier extends LockableActionNotifier {
	private InputField field;
	private InputFieldModel model;

	public NumericActionNotifier(final Screen screen) {
		super("NumericActionNotifier", screen);
	}

	public void setField(final InputField field) {
		this.field = field;
	}

	public void setModel(final InputFieldModel model) {
		this.model = model;
	}
	
	@Override
	protected void _notify(final String type) {
		Map<String,Object> data = new LinkedHashMap<>();
		if ( field != null && model != null && listener != null ) {
			data.put(
				field.getId(),
				new InputElement(
					field.getId(),
					field.getTitle(),
					field.getTitleId(),
					model.getClearValue(),
					field.getModificator().modify(model.getValue()),
					field.getDataFormatter().format(model.getValue()),
					field.getFlags()
				)
			);
			// On a next action, a value the validator rejects is still sent when the field has a
			// fail regex, with an "#invalid" entry set to "true" to mark it.
			if (
				ActionType.isNext(type) &&
				!field.getValidator().validate(model.getValue()) &&
				field.getFailRegex() != null &&
				!field.getFailRegex().isEmpty()
			) {
				data.put("#invalid", "true");
			}
			listener.onAction(type, data, this);
		}
	}

	@Override
	protected String getAdditionalLockInfo() {
		// Returns null when there is no field, so the blocked-action report gets no extra part.
		return field == null ? null : "fieldId: " + field.getId() + ", " + "title: " + field.getTitle();
	}

}

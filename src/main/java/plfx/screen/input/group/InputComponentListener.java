package plfx.screen.input.group;

import plfx.model.textfield.InputFieldModel;

/**
 * Callbacks from an input component to the screen that owns it.
 */
public interface InputComponentListener {
	// model - открываемая модель ввода, init - что-то для инициализации
	public void onSelect(InputComponent component, InputFieldModel model, Object init);

	// Произошло изменение данных
	public void onChange();

	void notifyUpdate();
}

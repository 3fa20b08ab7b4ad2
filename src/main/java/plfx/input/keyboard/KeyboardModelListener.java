/*
 * Forwards keyboard events directly to an InputFieldModel: keys are added, clear and clear-last
 * edit the field, enter completes input, and cancel does nothing.
 */
package plfx.input.keyboard;

import plfx.model.textfield.InputFieldModel;

public class KeyboardModelListener implements KeyboardListener {
    private InputFieldModel model;

    public KeyboardModelListener(InputFieldModel model) {
        // The model is required at construction, so none of the handlers needs a null check.
        if (model == null) {
            throw new NullPointerException("Model is not set");
        }
        this.model = model;
    }

    @Override
    public void onKeyPress(char key) {
        model.add(key);
    }

    @Override
    public void onClear() {
        model.clear();
    }

    @Override
    public void onClearLast() {
        model.clearLast();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onEnter() {
        model.enter();
    }
}

/*
 * Gives every CommonKeyboardListener method an empty body, so a subclass overrides only the events
 * it cares about. The class is abstract although it has no abstract methods, so it can only be
 * used through a subclass.
 */
package plfx.input.keyboard;

import java.util.List;

import plfx.model.textfield.InputFieldModel;
import plfx.screen.input.group.InputComponent;

public abstract class KeyboardAdapter implements CommonKeyboardListener {

    @Override
    public void setActiveComponent(InputComponent activeComponent) {
    }

    @Override
    public void setComponents(List<InputComponent> components) {
    }

    @Override
    public void setModel(InputFieldModel model) {
    }

    @Override
    public void onKeyPress(char key) {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onClearLast() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onEnter() {
    }
}

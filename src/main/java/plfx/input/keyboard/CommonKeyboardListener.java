/*
 * Keyboard listener that can also receive the input field model, the group of input components and
 * the currently active component.
 */
package plfx.input.keyboard;

import java.util.List;

import plfx.model.textfield.InputFieldModel;
import plfx.screen.input.group.InputComponent;

public interface CommonKeyboardListener extends KeyboardListener {
    void setModel(InputFieldModel model);

    void setComponents(List<InputComponent> components);

    void setActiveComponent(InputComponent activeComponent);
}

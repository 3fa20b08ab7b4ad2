/*
 * Forwards on-screen keyboard events to the model of the focused input: key presses, clear and
 * delete-last go to the model last set, and each is ignored while no model is set. Enter passes
 * focus along the component list in order.
 */
package plfx.screen.input.group;

import java.util.List;

import plfx.input.keyboard.KeyboardAdapter;
import plfx.model.textfield.InputFieldModel;

public class RotateKeyboardListener extends KeyboardAdapter {

    /**
     * Target of key edits; null until setModel is called.
     */
    private InputFieldModel model;
    private List<InputComponent> components;
    private InputComponent activeComponent;

    @Override
    public void setModel(InputFieldModel model) {
        this.model = model;
    }

    @Override
    public void setComponents(List<InputComponent> components) {
        this.components = components;
    }

    @Override
    public void setActiveComponent(InputComponent activeComponent) {
        this.activeComponent = activeComponent;
    }

    @Override
    public void onKeyPress(char key) {
        if (model != null)
            model.add(key);
    }

    @Override
    public void onClear() {
        if (model != null)
            model.clear();
    }

    @Override
    public void onClearLast() {
        if (model != null)
            model.clearLast();
    }

    // moves focus to the next component, wrapping around to the first
    @Override
    public void onEnter() {
        if (components != null)
            components.get((components.indexOf(activeComponent) + 1) % components.size()).getFocus();
    }
}

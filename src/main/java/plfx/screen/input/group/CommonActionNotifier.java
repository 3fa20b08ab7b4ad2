/*
 * Gathers the current data of every registered input component and hands it, with the action type,
 * to the listener the notifier inherits. Components write into one insertion-ordered map in list
 * order, so a later component with the same id replaces the earlier value without moving its
 * position.
 */
package plfx.screen.input.group;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import plfx.model.action.LockableActionNotifier;
import plfx.screen.Screen;

public class CommonActionNotifier extends LockableActionNotifier {

    private List<InputComponent> components;

    public CommonActionNotifier(Screen screen) {
        super("CommonActionNotifier", screen);
    }

    public void setComponents(List<InputComponent> components) {
        this.components = components;
    }

    @Override
    protected void _notify(String type) {
        Map<String, Object> data = new LinkedHashMap<>();
        // Until setComponents is called, actions are still passed on, but with an empty map.
        if (components != null) {
            components.forEach((comp) -> {
                comp.putData(data);
            });
        }
        if (listener != null) {
            listener.onAction(type, data, this);
        }
    }

    @Override
    protected String getAdditionalLockInfo() {
        return null;
    }
}

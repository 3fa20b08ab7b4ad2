/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.screen;

/** A button offered by a screen; screens key it by its action id. */
public class ButtonInit {
    private final String name;
    private final boolean current;

    public ButtonInit(String name, boolean current) {
        this.name = name;
        this.current = current;
    }

    public String getName() {
        return name;
    }

    /** Whether this navigation button stands for the current step. */
    public boolean isCurrent() {
        return current;
    }
}

/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.text;

import java.util.List;

public class Keyboard {
    private final KeyboardType type;
    private final List<String> layoutNames;
    private final KeyboardCase defaultCase;
    private final boolean allowChangeCase;
    private final Character extraCharacter;

    public Keyboard(KeyboardType type, List<String> layoutNames, KeyboardCase defaultCase,
            boolean allowChangeCase, Character extraCharacter) {
        this.type = type;
        this.layoutNames = layoutNames;
        this.defaultCase = defaultCase;
        this.allowChangeCase = allowChangeCase;
        this.extraCharacter = extraCharacter;
    }

    public KeyboardType getType() {
        return type;
    }

    /** Wanted layout codes, or null for all. */
    public List<String> getLayoutNames() {
        return layoutNames;
    }

    public KeyboardCase getDefaultCase() {
        return defaultCase;
    }

    public boolean isAllowChangeCase() {
        return allowChangeCase;
    }

    /** Extra key such as a decimal separator, or null. */
    public Character getExtraCharacter() {
        return extraCharacter;
    }
}

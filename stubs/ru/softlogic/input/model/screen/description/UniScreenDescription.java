/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.screen.description;

public class UniScreenDescription extends ScreenDescription {
    private final String focusedField;

    /**
     * @param focusedField id of the field that gets the focus first, or null
     */
    public UniScreenDescription(String type, String focusedField) {
        super(type);
        this.focusedField = focusedField;
    }

    public String getFocusedField() {
        return focusedField;
    }
}

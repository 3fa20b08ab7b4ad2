/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field;

import ru.softlogic.input.model.InputElement;

public abstract class IdentityField extends Field {
    private String onTop;

    protected IdentityField(FieldType type, String id, String title) {
        super(type, id, title);
    }

    /** Screen type of the popup used to edit this field, or null. */
    public String getOnTop() {
        return onTop;
    }

    public void setOnTop(String onTop) {
        this.onTop = onTop;
    }

    /** Takes the field value from the element stored under the field id; kinds without one ignore it. */
    protected void init(InputElement element) throws InitException {
    }
}

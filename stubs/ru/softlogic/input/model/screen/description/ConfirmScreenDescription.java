/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.screen.description;

import java.util.List;

public class ConfirmScreenDescription extends ScreenDescription {
    private final List<String> fields;

    /**
     * @param fields ids of the values to confirm, in order; null or empty for all
     */
    public ConfirmScreenDescription(String type, List<String> fields) {
        super(type);
        this.fields = fields;
    }

    public List<String> getFields() {
        return fields;
    }
}

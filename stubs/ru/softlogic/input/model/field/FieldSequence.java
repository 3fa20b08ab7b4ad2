/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field;

import java.util.ArrayList;
import java.util.List;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.ModelEnvironment;

public class FieldSequence {
    private final List<IdentityField> fields;

    public FieldSequence(List<IdentityField> fields) {
        this.fields = fields;
    }

    public List<IdentityField> getFields() {
        return fields;
    }

    /**
     * Fills each field's value from the element stored under the field id in the model data and
     * returns the fields in order. Fields without such an element keep their own value.
     */
    public List<IdentityField> initFields(ModelEnvironment env) throws InitException {
        if (fields == null) {
            throw new InitException("Field sequence is empty");
        }
        List<IdentityField> result = new ArrayList<>(fields.size());
        for (IdentityField f : fields) {
            Object o = env == null || env.getData() == null ? null : env.getData().get(f.getId());
            if (o instanceof InputElement) {
                f.init((InputElement) o);
            }
            result.add(f);
        }
        return result;
    }
}

/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.text;

/** Returns the value unchanged. */
public class VoidFormatter implements Formatter {

    public VoidFormatter() {
    }

    @Override
    public String format(String value) {
        return value;
    }
}

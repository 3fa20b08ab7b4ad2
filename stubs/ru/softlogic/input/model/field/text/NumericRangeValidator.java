/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.text;

/** Accepts a number within [min, max]; empty or non-numeric text is invalid. */
public class NumericRangeValidator implements Validator {
    private final double min;
    private final double max;

    public NumericRangeValidator(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean validate(String value) {
        if (value == null || value.trim().isEmpty()) {
            return false;
        }
        try {
            double v = Double.parseDouble(value.trim());
            return v >= min && v <= max;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}

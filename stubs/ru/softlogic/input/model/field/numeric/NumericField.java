/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.numeric;

import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.InputField;
import ru.softlogic.input.model.field.text.Keyboard;

public class NumericField extends InputField {
    private final int unitCount;
    private final int decimalCount;
    private double updown;

    public NumericField(String id, String title, Keyboard keyboard, int unitCount, int decimalCount) {
        super(FieldType.Numeric, id, title, keyboard);
        this.unitCount = unitCount;
        this.decimalCount = decimalCount;
    }

    public int getUnitCount() {
        return unitCount;
    }

    public int getDecimalCount() {
        return decimalCount;
    }

    /** Step of the up/down arrows; 0 means no arrows. */
    public double getUpdown() {
        return updown;
    }

    public void setUpdown(double updown) {
        this.updown = updown;
    }
}

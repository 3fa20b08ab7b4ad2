package plfx.screen.input.numeric;

import plfx.element.SButton;
import plfx.element.SLabel;
import plfx.model.textfield.FieldListener;

import ru.softlogic.input.model.field.numeric.NumericField;

/**
 * Enables next only when the field validator accepts the value. The error label shows only for a
 * value that has the complete shape yet is rejected.
 */
public class ValidateNumericListener implements FieldListener {
    private final SButton sb;
    private final SLabel sl;
    private final NumericField nf;
    private final String regex;

    public ValidateNumericListener(SButton sb, SLabel sl, NumericField nf) {
        this.sb = sb;
        this.sl = sl;
        this.nf = nf;
        if (nf.getDecimalCount() > 0) {
            // Example: 3 units and 2 decimals give ^\d{3}((\.|,)\d{2})?$, which matches "123" and
            // "123,45" but not "12".
            regex = "^\\d{"+nf.getUnitCount()+"}((\\.|,)\\d{"+nf.getDecimalCount()+"})?$";
        } else {
            regex = "^\\d{"+nf.getUnitCount()+"}$";
        }
    }
    
    @Override
    public void onChange(String value) {
        boolean valid = nf.getValidator().validate(value);
        sb.setDisable(!valid);
        sl.setVisible(value.matches(regex) && !valid);
    }

    @Override
    public void onEnter(String value) {
    }
    
}

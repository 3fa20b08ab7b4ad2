package plfx.screen.input.numeric;

import plfx.element.SButton;
import plfx.element.SLabel;
import plfx.model.textfield.FieldListener;

import ru.softlogic.input.model.field.text.TextField;

/**
 * Sets the next button and the error label from a text field's validator after each change.
 */
public class ValidateTextListener implements FieldListener {
    private final SButton sb;
    private final SLabel sl;
    private final TextField tf;

    public ValidateTextListener(SButton sb, SLabel sl, TextField tf) {
        this.sb = sb;
        this.sl = sl;
        this.tf = tf;
    }
    
    @Override
    public void onChange(String value) {
        boolean valid = tf.getValidator().validate(value);
        // An invalid value can still enable next if it matches the field's fail pattern; a
        // malformed pattern disables next.
        if (valid || tf.getFailRegex() == null || tf.getFailRegex().isEmpty()) {
            sb.setDisable(!valid);
        } else {
            try {
                sb.setDisable(!value.matches(tf.getFailRegex()));
            } catch (Exception ex) {
                sb.setDisable(true);
            }
        }
        // Example: with max length 10, an invalid 5-character value keeps the label hidden, and at
        // 10 characters the label shows.
        sl.setVisible(value.length() >= tf.getMaxLength() && !valid);
    }

    @Override
    public void onEnter(String value) {
    }
    
}

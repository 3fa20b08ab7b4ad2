/*
 * Model listener that pushes every changed value to the template, formatted for display and
 * optionally masked.
 */
package plfx.screen.input.numeric;

import plfx.model.textfield.FieldListener;

import ru.softlogic.input.model.field.text.Formatter;

/**
 * Слушатель модели ввода, обновляет данные на форме
 */
public class UpdateListener implements FieldListener {
    private final NumericTemplate nt;
    private final Formatter formatter;
    private final boolean secure;

    public UpdateListener(NumericTemplate nt, Formatter formatter) {
        this.nt = nt;
        this.formatter = formatter;
        secure = false;
    }
    
    public UpdateListener(NumericTemplate nt, Formatter formatter, boolean secure) {
        this.nt = nt;
        this.formatter = formatter;
        this.secure = secure;
    }

    /**
     * Обновление
     *
     * @param value
     */
    @Override
    public void onChange(String value) {
        if (secure && value != null) {
            // Every character, word or not, becomes "*", so "1234" becomes "****". The masked text
            // is both formatted and stored as the template value.
            value = value.replaceAll("\\W{1}|\\w{1}", "*");
        }
        
        // A null value is passed through unmasked to the formatter.
        nt.setAccount(formatter.format(value), value);
    }

    /**
     * Событие игнорируем
     *
     * @param value
     */
    @Override
    public void onEnter(String value) {
    }
    
}

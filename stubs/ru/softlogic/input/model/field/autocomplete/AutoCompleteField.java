/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.autocomplete;

import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.IdentityField;
import ru.softlogic.input.model.field.text.Keyboard;

public class AutoCompleteField extends IdentityField {
    private final DataStore dataStore;
    private final Keyboard keyboard;
    private boolean allowCustom;
    private int minChars = 1;
    private int maxItems = 10;
    private boolean optional;

    public AutoCompleteField(String id, String title, DataStore dataStore, Keyboard keyboard) {
        super(FieldType.AutoComplete, id, title);
        this.dataStore = dataStore;
        this.keyboard = keyboard;
    }

    public DataStore getDataStore() {
        return dataStore;
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    /** Whether typed text that matches no suggestion is accepted as the value. */
    public boolean isAllowCustom() {
        return allowCustom;
    }

    public void setAllowCustom(boolean allowCustom) {
        this.allowCustom = allowCustom;
    }

    public int getMinChars() {
        return minChars;
    }

    public void setMinChars(int minChars) {
        this.minChars = minChars;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }
}

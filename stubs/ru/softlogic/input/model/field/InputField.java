/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.text.Filter;
import ru.softlogic.input.model.field.text.Formatter;
import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.Modificator;
import ru.softlogic.input.model.field.text.Validator;
import ru.softlogic.input.model.field.text.VoidFilter;
import ru.softlogic.input.model.field.text.VoidFormatter;

public abstract class InputField extends IdentityField {
    private final Keyboard keyboard;
    private String value;
    private String exampleValue;
    private boolean readOnly;
    private Filter filter = new VoidFilter();
    private Validator validator = v -> true;
    private String failRegex;
    private Modificator modificator = v -> v;
    private Formatter dataFormatter = new VoidFormatter();
    private Formatter viewFormatter = new VoidFormatter();

    protected InputField(FieldType type, String id, String title, Keyboard keyboard) {
        super(type, id, title);
        this.keyboard = keyboard;
    }

    @Override
    protected void init(InputElement element) {
        value = element.getOriginalValue() != null ? element.getOriginalValue() : element.getValue();
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExampleValue() {
        return exampleValue;
    }

    public void setExampleValue(String exampleValue) {
        this.exampleValue = exampleValue;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public Validator getValidator() {
        return validator;
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    /** Regex an invalid value may still match to be accepted (sent marked "#invalid"); null or empty means none. */
    public String getFailRegex() {
        return failRegex;
    }

    public void setFailRegex(String failRegex) {
        this.failRegex = failRegex;
    }

    public Modificator getModificator() {
        return modificator;
    }

    public void setModificator(Modificator modificator) {
        this.modificator = modificator;
    }

    public Formatter getDataFormatter() {
        return dataFormatter;
    }

    public void setDataFormatter(Formatter dataFormatter) {
        this.dataFormatter = dataFormatter;
    }

    public Formatter getViewFormatter() {
        return viewFormatter;
    }

    public void setViewFormatter(Formatter viewFormatter) {
        this.viewFormatter = viewFormatter;
    }
}

/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.table;

import java.util.Map;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;

public class TableItem {
    private final String value;
    private final Map<String, InputElement> elements;
    private Data data;

    /**
     * @param elements the cells, keyed by column key
     */
    public TableItem(String value, Map<String, InputElement> elements) {
        this.value = value;
        this.elements = elements;
    }

    public String getValue() {
        return value;
    }

    public Map<String, InputElement> getElements() {
        return elements;
    }

    /** Extra elements, nested data and sum sent along when the row is chosen, or null. */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}

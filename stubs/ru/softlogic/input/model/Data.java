/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model;

import java.util.List;

/**
 * Keeps the element list, nested data and sum exactly as passed.
 */
public class Data {
    private final List<InputElement> elements;
    private final NestedData nestedData;
    private final TransactionSum sum;

    public Data(List<InputElement> elements, NestedData nestedData, TransactionSum sum) {
        this.elements = elements;
        this.nestedData = nestedData;
        this.sum = sum;
    }

    public List<InputElement> getElements() {
        return elements;
    }

    public NestedData getNestedData() {
        return nestedData;
    }

    public TransactionSum getSum() {
        return sum;
    }
}

/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model;

import java.util.Map;

public class ModelEnvironment {
    private final Map<String, Object> data;
    private final String currency;
    private final double rate;
    private final Object context;

    public ModelEnvironment(Map<String, Object> data, String currency, double rate, Object context) {
        this.data = data;
        this.currency = currency;
        this.rate = rate;
        this.context = context;
    }

    public Map<String, Object> getData() {
        return data;
    }
}

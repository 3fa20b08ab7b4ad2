/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model;

import java.util.List;

public class NestedData {
    private final String id;
    private final List<Data> data;

    public NestedData(String id, List<Data> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public List<Data> getData() {
        return data;
    }
}

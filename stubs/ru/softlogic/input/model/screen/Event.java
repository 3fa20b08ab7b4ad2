/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.screen;

import java.util.Objects;

/** An outside event sent to a screen, compared by name. */
public class Event {
    private final String name;

    public Event(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Event && Objects.equals(name, ((Event) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return "Event{" + name + "}";
    }
}

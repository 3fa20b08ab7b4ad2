/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.text;

public interface Filter {
    /** Whether ch may be entered at the given position (index of the new character). */
    boolean isAllowed(char ch, int position);
}

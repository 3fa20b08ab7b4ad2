/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.autocomplete;

import java.util.List;

import ru.softlogic.input.model.InputElement;

/** Source of the suggestions of an auto-complete field. */
public interface DataStore {

    /** The element chosen before anything is typed, or null. */
    InputElement getDefaultElement();

    /**
     * Elements matching text, as a mutable list. More than max elements may be returned to show
     * that the text is not specific enough.
     */
    List<InputElement> getElements(String text, int max);
}

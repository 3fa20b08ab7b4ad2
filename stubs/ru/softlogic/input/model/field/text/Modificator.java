/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.text;

/** Turns the entered value into the value that is sent on. */
public interface Modificator {
    String modify(String value);
}

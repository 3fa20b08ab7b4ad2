/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field;

public class InitException extends Exception {
    private static final long serialVersionUID = 1L;

    public InitException(String message) {
        super(message);
    }
}

/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.text;

/** Lets only the digits 0-9 through. */
public class DigitalFilter implements Filter {

    public DigitalFilter() {
    }

    @Override
    public boolean isAllowed(char ch, int position) {
        return ch >= '0' && ch <= '9';
    }
}

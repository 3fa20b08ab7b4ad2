/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.text;

/** Lets every character through. */
public class VoidFilter implements Filter {

    public VoidFilter() {
    }

    @Override
    public boolean isAllowed(char ch, int position) {
        return true;
    }
}

/*
 * Contract for a controller that displays a list of input elements.
 */
package plfx.controller;

import java.util.List;

import ru.softlogic.input.model.InputElement;

public interface InfoAreaCountroller {

    void show(List<InputElement> element);
}

/*
 * Contract for templates that display the list of input elements being confirmed.
 */
package plfx.screen.input.confirm;

import java.util.List;

import plfx.screen.pay.InputTemplate;

import ru.softlogic.input.model.InputElement;

public interface ConfirmTemplate extends InputTemplate{
    void setConfirmed(List<InputElement> elements);
}

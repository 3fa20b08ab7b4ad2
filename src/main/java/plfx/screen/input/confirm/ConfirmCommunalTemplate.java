package plfx.screen.input.confirm;

import java.util.List;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;

/**
 * Confirm template that shows communal services next to the plain elements. services may be null.
 */
public interface ConfirmCommunalTemplate extends ConfirmTemplate {
    
    /**
     * Установить список стурктур с тарифами
     * @param elements
     * @param services 
     */
    void setConfirmed(List<InputElement> elements, List<Data> services);
}

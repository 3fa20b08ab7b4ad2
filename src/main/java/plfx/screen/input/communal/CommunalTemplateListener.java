/*
 * Callbacks from the service-list template for actions on one record or on all records at once.
 */
package plfx.screen.input.communal;

import ru.softlogic.input.model.Data;

public interface CommunalTemplateListener {
    void selectElement(Data data);
    void editElement(Data data);
    void removeElement(Data data);
    void selectAllElement();
    void removeAllElement();
}

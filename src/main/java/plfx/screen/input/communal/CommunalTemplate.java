/*
 * Template contract for the service-list screen, which receives the records to show with a
 * listener for item actions, plus a message text.
 */
package plfx.screen.input.communal;

import java.util.List;

import plfx.screen.pay.InputTemplate;

import ru.softlogic.input.model.Data;

/** Общий шаблон экранов ввода услуг
 * 
 */
public interface CommunalTemplate extends InputTemplate {
    void setItems(List<Data> items, CommunalTemplateListener listener);
    void setMessage(String text);
}

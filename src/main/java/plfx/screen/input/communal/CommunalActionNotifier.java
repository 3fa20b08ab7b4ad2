/*
 * Carries action events from the service-list screen to its listener, optionally attaching one
 * key/data pair that the caller sets just before notifying; the pair is sent once and then
 * cleared.
 */
package plfx.screen.input.communal;

import java.util.LinkedHashMap;
import java.util.Map;

import plfx.model.action.LockableActionNotifier;
import plfx.screen.Screen;

import ru.softlogic.input.model.Data;

/** Нотификатор событий экрана со списком услуг
 * 
 */
public class CommunalActionNotifier extends LockableActionNotifier {
    //Название ключа, который передается в события
    private String key;
    //Текущие данные (при указании)
    private Data data;

    public CommunalActionNotifier(Screen screen) {
        super("CommunalActionNotifier", screen);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    protected void _notify(String type) {
        if(listener != null){
            Map<String, Object> d = new LinkedHashMap<>();
            // The pair goes into the event map only when both key and data are set. Clearing it
            // afterwards keeps a later event, such as "selectall", from repeating the previous
            // record.
            if(key != null && data != null){
                d.put(key, data);
                key = null;
                data = null;
            }
            listener.onAction(type, d, this);
        }
    }

    @Override
    protected String getAdditionalLockInfo() {
        return null;
    }
}

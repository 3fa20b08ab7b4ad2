package plfx.screen.input.site;

import java.util.HashMap;
import java.util.Map;

import plfx.model.action.LockableActionNotifier;
import plfx.screen.Screen;

/**
 * Sends the site screen's action with the data the screen set just before, or with an empty map.
 * The data is sent once and then dropped, so a later action (an event rule's) carries none.
 */
public class SiteActionNotifier extends LockableActionNotifier {

    private Map<String, Object> data;

    public SiteActionNotifier(Screen screen) {
        super("SiteActionNotifier", screen);
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    @Override
    protected void _notify(String type) {
        if (listener != null) {
            Map<String, Object> d = data != null ? data : new HashMap<>();
            data = null;
            listener.onAction(type, d, this);
        }
    }

    @Override
    protected String getAdditionalLockInfo() {
        return data != null ? data.toString() : null;
    }
}

/*
 * Sends selector actions to a screen listener, with data built from the current field and chosen
 * item. setField and setItem store that state. _notify turns it into a map keyed by field id, then
 * calls the listener.
 */
package plfx.screen.input.selector;

import java.util.LinkedHashMap;
import java.util.Map;

import plfx.model.action.LockableActionNotifier;
import plfx.screen.Screen;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.StoreHelper;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.selector.SelectorItem;

public class SelectorActionNotifier extends LockableActionNotifier {

    private SelectorField field;
    private SelectorItem item;

    public SelectorActionNotifier(Screen screen) {
        super("SelectorActionNotifier", screen);
    }

    public void setField(SelectorField field) {
        this.field = field;
    }

    public void setItem(SelectorItem item) {
        this.item = item;
    }

    @Override
    protected void _notify(String type) {
        if (listener != null) {
            // Insertion order is kept; later puts overwrite earlier keys, so custom data wins over
            // item data.
            Map<String, Object> data = new LinkedHashMap<>();
            // Without an item or a field, the listener still gets an empty map, e.g. for back or
            // exit.
            if (item != null && field != null) {
                data.put(field.getId(), new InputElement(field.getId(), field.getTitle(), field.getTitleId(), item.getValue(), item.getTitle(), field.getFlags()));
                if(item.getData() != null) {
                    Data itemData = item.getData();
                    StoreHelper.mergeData(data, itemData.getElements());
                    if(itemData.getNestedData() != null)
                        data.put(itemData.getNestedData().getId(), itemData.getNestedData().getData());
                    // The sum goes under the fixed key "#sum".
                    if(itemData.getSum() != null)
                        data.put("#sum", itemData.getSum());
                }
                if (item.getCustomData() != null)
                    data.putAll(item.getCustomData());
            }
            listener.onAction(type, data, this);
        }
    }

    @Override
    protected String getAdditionalLockInfo() {
        // There is no extra lock info until a field is set.
        if (field == null) {
            return null;
        }
        return "fieldId: " + field.getId() + ", title: " + field.getTitle();
    }
}

/*
 * Builds the data for a table field's actions. When notified, it puts the item's value under the
 * field id as an InputElement, adds the item's own data, nested data and sum, and passes the map
 * with the action type to the listener. The field and item are set beforehand and stay in place
 * for later notifications.
 */
package plfx.screen.input.table;

import java.util.LinkedHashMap;
import java.util.Map;

import plfx.model.action.LockableActionNotifier;
import plfx.screen.Screen;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.StoreHelper;
import ru.softlogic.input.model.field.table.TableField;
import ru.softlogic.input.model.field.table.TableItem;

public class TableActionNotifier extends LockableActionNotifier{
    
    private TableField field;
    private TableItem item;
    
    public TableActionNotifier(Screen screen) {
        super("TableActionNotifier", screen);
    }

    public void setField(TableField field) {
        this.field = field;
    }

    public void setItem(TableItem item) {
        this.item = item;
    }

    @Override
    protected void _notify(String type) {
        // Without a listener nothing is sent.
        if (listener != null) {
            Map<String, Object> data = new LinkedHashMap<>();
            // If the item or field is missing, the listener gets an empty map.
            if (item != null && field != null) {
                data.put(field.getId(),
                        new InputElement(field.getId(),
                                field.getTitle(),
                                field.getTitleId(),
                                item.getValue(),
                                field.getFlags()));
                if (item.getData() != null) {
                    Data d = item.getData();
                    StoreHelper.mergeData(data, d.getElements());
                    // Nested data and the sum are put after the merge, so they replace merged
                    // entries with the same key.
                    if (d.getNestedData() != null) {
                        data.put(d.getNestedData().getId(), d.getNestedData().getData());
                    }
                    if (d.getSum() != null) {
                        data.put("#sum", d.getSum());
                    }
                }
            }
            listener.onAction(type, data, this);
        }
    }

    @Override
    protected String getAdditionalLockInfo() {
        // Lock details name the field only when one is set.
        if (field == null){
            return null;
        }
        return "fieldId: " + field.getId()+", title: "+ field.getTitle();
    }
}

/*
 * Button listener tied to one table item and one action name: pressing it stores the item in the
 * notifier and then fires the action, so the action data is built from that item.
 */
package plfx.screen.input.table;

import plfx.element.ButtonListener;

import ru.softlogic.input.model.field.table.TableItem;

public class TableActionListener implements ButtonListener {

    private final String action;
    private final TableActionNotifier notifier;
    private final TableItem item;

    public TableActionListener(String action, TableActionNotifier notifier, TableItem item) {
        this.action = action;
        this.notifier = notifier;
        this.item = item;
    }

    @Override
    public void onAction() {
        notifier.setItem(item);
        notifier.notify(action);
    }
}

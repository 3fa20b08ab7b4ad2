/*
 * Button listener that stores its item, possibly null, in a selector notifier and then fires the
 * given action; the item is set first so that the notification carries it.
 */
package plfx.screen.input.selector;

import plfx.element.ButtonListener;

import ru.softlogic.input.model.field.selector.SelectorItem;

public class SelectorActionListener implements ButtonListener {

    private final String action;
    private final SelectorActionNotifier notifier;
    private final SelectorItem item;

    public SelectorActionListener(String action, SelectorActionNotifier notifier, SelectorItem item) {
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

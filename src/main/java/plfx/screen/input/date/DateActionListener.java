/*
 * Listener for the date screen's back and exit buttons: it clears the notifier's date, so the
 * action carries no field value, then sends its fixed action name.
 */
package plfx.screen.input.date;

import plfx.element.ButtonListener;

public class DateActionListener implements ButtonListener {

    private final String action;
    private final DateActionNotifier notifier;

    public DateActionListener(String action, DateActionNotifier notifier) {
        this.action = action;
        this.notifier = notifier;
    }

    @Override
    public void onAction() {
        // With a null notifier, a press does nothing.
        if (notifier != null) {
            notifier.setSelectDatem(null);
            notifier.notify(action);
        }
    }
}

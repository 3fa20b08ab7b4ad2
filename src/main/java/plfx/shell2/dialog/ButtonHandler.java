/*
 * Binds one fixed action id to a button, so pressing the button passes that id to the dialog
 * listener.
 */
package plfx.shell2.dialog;

import plfx.element.ButtonListener;

class ButtonHandler implements ButtonListener {

    private final int actionId;
    private final DialogListener listener;

    public ButtonHandler(int actionId, DialogListener listener) {
        this.actionId = actionId;
        this.listener = listener;
    }

    @Override
    public void onAction() {
        this.listener.onAction(actionId);
    }
}

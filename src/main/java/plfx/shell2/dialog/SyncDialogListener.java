/*
 * Records one action id and wakes the threads waiting on this object, which lets showAndWait block
 * until the dialog answers.
 */
package plfx.shell2.dialog;

class SyncDialogListener implements DialogListener {

    private int actionId;
    private boolean done;

    @Override
    public void onAction(int actionId) {
        this.actionId = actionId;
        synchronized (this) {
            this.done = true;
            this.notifyAll();
        }
    }

    public int getActionId() {
        return actionId;
    }

    public boolean isDone() {
        return done;
    }
}

/*
 * Calls onOk only for action id OK; every other id is ignored.
 */
package plfx.shell2.dialog;

public abstract class OkDialogListener implements DialogListener {

    @Override
    public final void onAction(int actionId) {
        if (actionId == DialogListener.OK) {
            onOk();
        }
    }

    protected abstract void onOk();
}

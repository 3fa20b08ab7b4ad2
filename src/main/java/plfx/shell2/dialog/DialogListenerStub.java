/*
 * Listener that ignores every action id it receives.
 */
package plfx.shell2.dialog;

class DialogListenerStub implements DialogListener {

    @Override
    public void onAction(int actionId) {
    }

}

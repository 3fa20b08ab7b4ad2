/*
 * Receives the action id chosen in a dialog, with named constants for three ids.
 */
package plfx.shell2.dialog;

public interface DialogListener {

    int OK = 0;
    int CANCEL = 1;
    int TIMEOUT = -1;

    void onAction(int actionId);

}

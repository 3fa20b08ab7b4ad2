/*
 * Sits between a shown dialog and the caller's listener, so that only the first action, whether
 * from a button or the timer, is acted on.
 */
package plfx.shell2.dialog;

import org.apache.log4j.Logger;

import plfx.Options;
import plfx.shell.ShellControl;

class DialogHandler implements DialogListener {

    private final String dialogId;
    private final DialogListener parent;
    private final ShellControl control;
    private final DialogTimerEntity entity;
    private static final Logger log = Options.GUI;
    /**
     * Set by the first onAction; later calls only log.
     */
    private boolean fired = false;

    public DialogHandler(String dialogId, DialogListener parent, ShellControl control, DialogTimerEntity entity) {
        if (dialogId == null) {
            throw new NullPointerException("DialogId");
        }
        if (parent == null) {
            throw new NullPointerException("DialogListener");
        }
        if (control == null) {
            throw new NullPointerException("ShellControl");
        }
        if (entity == null) {
            throw new NullPointerException("DialogTimerEntity");
        }
        this.dialogId = dialogId;
        this.parent = parent;
        this.control = control;
        this.entity = entity;
    }

    /**
     * Synchronized, so a button press and a timeout arriving together cannot both pass the fired
     * check.
     */
    @Override
    public synchronized void onAction(int actionId) {
        log.info("Dialog: " + dialogId + ", actionId: " + actionId);
        if (!fired) {
            log.info("Process action");
            fired = true;
            
            log.info("Hide dialog");
            // Hides the dialog, then marks the entity complete so its next timer call ends the
            // countdown, then reports the id to the caller.
            control.hide();
            
            entity.complete();
            parent.onAction(actionId);
        } else {
            log.info("Action already complete");
        }
    }

}

/*
 * Counts down a dialog's timeout one step per timer call. After each step it redraws the timer
 * labels, date labels, progress indicator and remaining-seconds label on the FX thread. When the
 * count passes the timeout, it marks itself complete and posts the default action to its listener;
 * complete() lets a button press stop it early.
 */
package plfx.shell2.dialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.log4j.Logger;

import plfx.Options;
import plfx.element.DateSLabel;
import plfx.element.SLabel;
import plfx.screen.popup.dialog.DialogTemplate;
import plfx.shell2.timer.TimerEntity;
import plfx.util.TerminalPlatform;

class DialogTimerEntity implements TimerEntity {

    private final String dialogId;
    private final int actionId;
    private final int timeout;
    private final DialogTemplate template;
    private DialogListener listener;
    /**
     * Steps taken so far, starting at 0.
     */
    private int current;
    private boolean complete;
    private final Logger log = Options.GUI;

    public DialogTimerEntity(String dialogId, int actionId, int timeout, DialogTemplate template) {
        this.dialogId = dialogId;
        this.actionId = actionId;
        // Timeouts shorter than 3 seconds fall back to 5
        this.timeout = timeout >= 3 ? timeout : 5;
        this.template = template;
        TerminalPlatform.runLater(new FxUpdateRunner());
    }

    /**
     * Each call advances one step. With timeout 10, the eleventh call makes current 11, completes
     * the entity and fires the action, and every later call returns true with no change.
     */
    @Override
    public boolean process(int sec) {
        if (complete) {
            return true;
        }
        this.current++;
        TerminalPlatform.runLater(new FxUpdateRunner());
        if (this.current > this.timeout) {
            complete = true;
            TerminalPlatform.runLater(new FxActionRunner());
        }
        return complete;
    }

    public void complete() {
        complete = true;
    }

    /**
     * Must be set before the countdown runs out, because the action runner calls it with no null
     * check.
     */
    public void setListener(final DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "DialogTimerEntity{" + "dialogId=" + dialogId + ", actionId=" + actionId + ", timeout=" + timeout
                + ", current=" + current + ", complete=" + complete + '}';
    }

    private class FxActionRunner implements Runnable {

        @Override
        public void run() {
            log.info("---> Timer fire action");
            DialogTimerEntity.this.listener.onAction(actionId);
        }
    }

    private class FxUpdateRunner implements Runnable {

        @Override
        public void run() {
            // The last step, one past the timeout, is drawn as the timeout itself.
            final int current = Math.min(DialogTimerEntity.this.current, timeout);
            for (SLabel timer : template.getTimers()) {
                // For timeout 75 and current 15, the labels show "01:00", progress is 0.2 and the
                // remaining label reads 60.
                timer.setText(String.format("%02d:%02d", (timeout - current) / 60, (timeout - current) % 60));
            }
            for (DateSLabel date : template.getDates()) {
                date.setText(new SimpleDateFormat(date.getFormat()).format(Calendar.getInstance().getTime()));
            }
            template.getProgressIndicator().setProgress(current * 1.0 / timeout);
            template.getTimeoutLabel().setText(Integer.toString(timeout - current));
        }
    }
}

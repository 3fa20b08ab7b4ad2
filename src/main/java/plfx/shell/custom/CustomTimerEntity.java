/*
 * Countdown driven by an outside timer. Each process call records the elapsed seconds and
 * schedules, through TerminalPlatform.runLater, a redraw of the template's timer labels, date
 * labels, progress indicator and timeout label. Once the elapsed time passes the timeout, it marks
 * itself complete and schedules the listener's onTimeout. complete can also be called from
 * outside, after which process returns true at once and schedules nothing.
 */
package plfx.shell.custom;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.log4j.Logger;

import plfx.Options;
import plfx.element.DateSLabel;
import plfx.element.SLabel;
import plfx.screen.FxScreenTemplate;
import plfx.shell2.timer.TimerEntity;
import plfx.util.TerminalPlatform;

public class CustomTimerEntity implements TimerEntity {
    private final FxScreenTemplate template;
    private final int timeout;
    private static final Logger log = Options.GUI;
    private int current;
    private boolean complete;
    private TimeoutListener listener;

    public CustomTimerEntity(FxScreenTemplate template, int timeout) {
        this.template = template;
        // Values of 10 or less become 10, so a timeout of 0 or 5 still counts 10 seconds, while 15
        // stays 15.
        this.timeout = timeout>10? timeout : 10;
        // Draws the full time at once, with current still 0.
        TerminalPlatform.runLater(new FxUpdateRunner());
    }

    @Override
    public boolean process(int sec) {
        // Once complete, no further redraw or timeout action is scheduled.
        if (complete) return true;
        current = sec;
        TerminalPlatform.runLater(new FxUpdateRunner());
        // Strictly greater: with timeout 10, second 10 still shows 00:00, and the action fires on
        // second 11.
        if (sec > timeout) {
            complete = true;
            TerminalPlatform.runLater(new FxActionRunner());
        }
        return complete;
    }

    public void complete() {
        complete = true;
    }

    public void setListener(TimeoutListener listener) {
        this.listener = listener;
    }

    private class FxActionRunner implements Runnable {

        @Override
        public void run() {
            log.info("---> Timer fire action");
            // setListener must have been called before the timeout passes.
            listener.onTimeout();
        }
    }

    private class FxUpdateRunner implements Runnable {

        @Override
        public void run() {
            // The last step, past the timeout, is drawn as the timeout itself.
            final int current = Math.min(CustomTimerEntity.this.current, timeout);
            for (SLabel timer : template.getTimers()) {
                // Remaining time as minutes and seconds; for example, timeout 90 and current 15
                // leave 75 seconds, shown as 01:15.
                timer.setText(String.format("%02d:%02d",
                        (timeout - current)/60,
                        (timeout - current)%60 ));
            }
            for (DateSLabel date : template.getDates()) {
                // Every date label is refreshed with the current time on each tick, in its own
                // format pattern.
                date.setText(new SimpleDateFormat(date.getFormat()).format(Calendar.getInstance().getTime()));
            }
            // Fraction of the time elapsed, from 0 to 1; for example, 15 of 60 seconds gives 0.25.
            template.getProgressIndicator().setProgress((1.0 * current) / timeout);
            template.getTimeoutLabel().setText(Integer.toString(timeout - current));
        }
    }

    @Override
    public String toString() {
        return "CustomTimerEntity{" + "timeout=" + timeout + ", current=" + current + ", complete=" + complete + '}';
    }

}

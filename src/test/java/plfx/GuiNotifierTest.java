/*
 * Checks the two ways GuiNotifier holds back repeated messages, reading what was shown from
 * Fx.errors. The once-methods show a text at most once per process, and notifyErrorOnce and
 * notifyProblemOnce share one set. The timed calls show a text at most once per timeout, given in
 * seconds.
 */
package plfx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

class GuiNotifierTest {

    /** Waits for the next whole second of SystemTimeMarker. */
    static void nextSecond() throws InterruptedException {
        // Integer division truncates to the current second: 12001 ms and 12999 ms both give 12.
        // The loop sleeps in 10 ms steps until 13000 ms gives 13.
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) {
            Thread.sleep(10);
        }
    }

    @Test
    void onceMessagesShowOncePerProcessAndTimedOnesOncePerTimeout() throws Exception {
        Fx.start();
        Fx.errors.clear();
        GuiNotifier.notifyErrorOnce("core once");
        GuiNotifier.notifyErrorOnce("core once");
        // the set is shared: a problem with the same text is not shown again
        GuiNotifier.notifyProblemOnce("core once");
        GuiNotifier.notifyProblemOnce("core problem once");
        GuiNotifier.notifyProblemOnce("core problem once");
        assertEquals(List.of("core once", "core problem once"), Fx.errors);

        Fx.errors.clear();
        // Starting just past a second boundary leaves almost a whole second before a 1-second
        // timeout can lapse, so the repeated calls right after it are held back.
        nextSecond();
        GuiNotifier.notifyError("core timed", 1);
        GuiNotifier.notifyProblemOnce("core timed problem", 1);
        GuiNotifier.notifyError("core timed", 1);
        GuiNotifier.notifyProblemOnce("core timed problem", 1);
        assertEquals(List.of("core timed", "core timed problem"), Fx.errors);
        // Past the next boundary the 1-second window has lapsed. Only one of the two following
        // "core timed" calls is shown, and the timed problem is shown again.
        nextSecond();
        GuiNotifier.notifyError("core timed", 100);
        GuiNotifier.notifyError("core timed", 1);
        GuiNotifier.notifyProblemOnce("core timed problem", 1);
        assertEquals(List.of("core timed", "core timed problem", "core timed", "core timed problem"), Fx.errors);
        // A zero timeout is refused with IllegalArgumentException instead of being treated as no
        // limit.
        assertThrows(IllegalArgumentException.class, () -> GuiNotifier.notifyError("core timed", 0));
    }
}

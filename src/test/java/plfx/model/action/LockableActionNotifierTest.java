/*
 * Opens a "custom" screen through InputHost and fires its next button twenty times. Only the first
 * action passes, and repeats are reported while the lock holds. After unlock the next action
 * passes and locks again, and init opens the screen anew so that a further action passes.
 */
package plfx.model.action;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.ScreenInit;
import plfx.screen.input.InputHost;

import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.screen.description.ScreenDescription;

class LockableActionNotifierTest {

    @Test
    void onlyTheFirstActionPassesUntilUnlockAndRepeatsAreReported() throws Exception {
        InputHost h = new InputHost();
        Fx.run(() -> {
            h.open(new ScreenDescription("custom"), new HashMap<>());
            for (int i = 0; i < 20; i++) {
                h.fire("nextButton");
            }
            assertEquals(List.of("next"), h.actions);
            // The long report names the blocked action, the screen's class and the running count
            // of blocked attempts.
            String blocked = "VoidActionNotifier. Action blocked=next ,screen="
                    + h.screen.getClass().getCanonicalName() + ", count=";
            // Of twenty presses, nineteen are blocked. Reports come at counts 3, 10 and 20, and
            // the short message follows the reports at 10 and 20.
            assertEquals(List.of(blocked + 3, blocked + 10, "Action blocked=next", blocked + 20,
                    "Action blocked=next"), Fx.errors);
            h.unlock.run();
            // backButton passes as "prev" and takes the lock again, so the nextButton press right
            // after it is dropped.
            h.fire("backButton");
            h.fire("nextButton");
            // init opens the screen again too
            h.screen.init(new ScreenDescription("custom"), new ScreenInit(
                    new ModelEnvironment(new HashMap<>(), "CUR", 1.0, null)));
            h.fire("exitButton");
            assertEquals(List.of("next", "prev", "exit"), h.actions);
            // Fx.errors is shared static state, so it is emptied for the tests that follow.
            Fx.errors.clear();
        });
    }
}

/*
 * Checks that the custom screen sends prev, exit, next and help for its buttons and, for an event,
 * the action of the first rule matching it, and that further actions are dropped while one waits
 * for the host's unlock.
 */
package plfx.screen.input.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.input.InputHost;

import ru.softlogic.input.model.screen.Event;
import ru.softlogic.input.model.screen.EventRule;
import ru.softlogic.input.model.screen.description.ScreenDescription;

class CustomScreenTest {

    @Test
    void buttonsAndActionsSendTheirIdsAndEventsTheirRulesAction() throws Exception {
        InputHost h = new InputHost();
        Fx.run(() -> {
            ScreenDescription sd = new ScreenDescription("custom");
            sd.setEventRules(List.of(new EventRule(new Event("coin"), "help"), new EventRule(new Event("coin"), "exit")));
            h.open(sd, new HashMap<>());
            assertEquals("Information", h.text("serviceName"));
            for (String id : List.of("backButton", "exitButton", "nextButton", "help")) {
                h.fire(id);
                // last unlocks the screen, so the next button in the loop can send its action.
                h.last();
            }
            // a second action waits until the host unlocks the screen
            h.fire("nextButton");
            h.fire("backButton");
            // card has no rule and backButton came while next was still locked, so neither is
            // recorded; last then unlocks, and coin yields help, the first of its two rules.
            h.screen.onEvent(new Event("card"));
            h.last();
            h.screen.onEvent(new Event("coin"));
            assertEquals(List.of("prev", "exit", "next", "help", "next", "help"), h.actions);
            assertTrue(h.data.isEmpty());
        });
    }
}

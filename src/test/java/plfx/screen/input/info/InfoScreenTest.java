/*
 * Tests the info screen templates. The plain one shows either the model entry named by the
 * description's key or its own text, and maps buttons and event rules to actions. The scroll one
 * enables next only once its web view is scrolled to the bottom. The navigation one shows one
 * button per entry. The scroll test loads a web page, so it works outside Fx.run and polls for the
 * load and the button state through waitFor.
 */
package plfx.screen.input.info;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javafx.concurrent.Worker;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.web.WebView;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.input.InputHost;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.screen.ButtonInit;
import ru.softlogic.input.model.screen.Event;
import ru.softlogic.input.model.screen.EventRule;
import ru.softlogic.input.model.screen.description.InfoScreenDescription;

class InfoScreenTest {

    @Test
    void showsTheModelValueUnderTheKeyOrTheTextAndSendsTheButtonsActions() throws Exception {
        InputHost h = new InputHost();
        Fx.run(() -> {
            // The second argument names the model key whose element is shown; because "note" is in
            // the model, its value replaces the "unused" text.
            InfoScreenDescription sd = InputHost.describe(new InfoScreenDescription("info", "note", "unused"));
            // A timeout event is mapped to the exit action, which the test checks after next.
            sd.setEventRules(List.of(new EventRule(new Event("timeout"), "exit")));
            Map<String, Object> model = Map.of("note", new InputElement("note", "Note", "Your balance is 10"));
            h.open(sd, model);
            assertEquals("Your balance is 10", h.text("messageLabel"));
            assertEquals("Information", h.text("serviceName"));
            h.fire("nextButton");
            assertEquals("next", h.last());
            // An info screen sends no data with its action: the data map stays empty even though
            // the model holds "note".
            assertTrue(h.data.isEmpty());
            h.screen.onEvent(new Event("timeout"));
            assertEquals("exit", h.last());

            // With a null key, the description's own text is shown instead of the model entry.
            h.open(InputHost.describe(new InfoScreenDescription("info", null, "Plain text")), model);
            assertEquals("Plain text", h.text("messageLabel"));
        });
    }

    @Test
    void scrollTemplateEnablesNextOnlyAtTheBottom() throws Exception {
        InputHost h = new InputHost();
        // 200 paragraphs make the page taller than the view, so it starts out not at the bottom.
        String text = "<p>Term</p>".repeat(200);
        Fx.run(() -> h.open(InputHost.describe(new InfoScreenDescription("info/scroll", null, text)), new HashMap<>()));
        WebView view = Fx.call(() -> h.find("messageLabel"));
        waitFor(() -> view.getEngine().getLoadWorker().getState() == Worker.State.SUCCEEDED);
        // Flushes pending FX work after the load so that the initial state of the next button is
        // settled before it is checked.
        Fx.flush();
        assertTrue(Fx.call(() -> h.disabled("nextButton")));
        // Scrolling to the full document height puts the view at the bottom, which is expected to
        // enable next.
        Fx.run(() -> view.getEngine().executeScript("window.scrollTo(0, document.documentElement.scrollHeight)"));
        waitFor(() -> !h.disabled("nextButton"));
    }

    @Test
    void navigationShowsOneButtonPerEntryAndSendsItsKey() throws Exception {
        InputHost h = new InputHost();
        Fx.run(() -> {
            InfoScreenDescription sd = InputHost.describe(new InfoScreenDescription("info/navi", null, "Step two"));
            // A LinkedHashMap keeps the insertion order, and the buttons are expected in that same
            // order.
            Map<String, ButtonInit> navi = new LinkedHashMap<>();
            navi.put("account", new ButtonInit("Account", false));
            navi.put("sum", new ButtonInit("Sum", true));
            navi.put("pay", new ButtonInit("Pay", false));
            sd.setNavigations(navi);
            h.open(sd, new HashMap<>());
            List<Node> buttons = List.copyOf(h.root.lookupAll(".nbutton"));
            assertEquals(3, buttons.size());
            assertEquals("Account", ((Button) buttons.get(0)).getText());
            assertFalse(buttons.get(0).isDisabled());
            // With Sum flagged true, only Account, the entry before it, stays enabled; Sum and Pay
            // are disabled.
            assertTrue(buttons.get(1).isDisabled() && buttons.get(2).isDisabled());
            ((Button) buttons.get(0)).fire();
            assertEquals("account", h.last());
        });
    }

    /**
     * Evaluates the condition on the FX thread up to 200 times, 50 ms apart, which is about 10
     * seconds, and then asserts it once more, so a condition that never holds fails the test.
     */
    static void waitFor(Callable<Boolean> c) throws Exception {
        for (int i = 0; i < 200 && !Fx.call(c); i++) {
            Thread.sleep(50);
        }
        assertTrue(Fx.call(c));
    }
}

/*
 * Tests the offer and help screens, which share OfferScreen: content is loaded by a task given to
 * setContent while a wait pane shows, and each button press reaches an OfferScreenListener. view
 * holds the task on a latch so the wait pane can be seen visible, then releases it, polls until
 * the pane hides, reads the page text from the WebView and fires the four buttons. The listener is
 * a dynamic proxy that logs each method name with its first argument.
 */
package plfx.screen.offer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.web.WebView;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.help.HelpFactory;

class OfferScreenTest {

    /** Loads the HTML with the wait pane shown meanwhile, then presses every button. */
    static List<String> view(OfferScreen s, String page) throws Exception {
        List<String> log = new ArrayList<>();
        Parent root = s.getTemplate().getPane();
        // Released only after the wait pane has been checked, so the task cannot finish first.
        CountDownLatch shown = new CountDownLatch(1);
        Fx.run(() -> {
            s.setListener((OfferScreenListener) Proxy.newProxyInstance(OfferScreenListener.class.getClassLoader(),
                    new Class<?>[]{OfferScreenListener.class},
                    (p, m, a) -> log.add(m.getName() + (a == null ? "" : " " + a[0]))));
            ScreenProcessor.process(s.getTemplate(), s.getTemplate().getDefaultBundle());
            s.setContent(() -> {
                // Blocks until shown.countDown() below.
                shown.await();
                return "<p>" + page + "</p>";
            });
            assertTrue(Fx.find(root, "waitPane").isVisible());
        });
        shown.countDown();
        waitPaneHides(root);
        Fx.run(() -> {
            WebView web = Fx.find(root, "webView");
            assertEquals(page, web.getEngine().executeScript("document.body.textContent"));
            for (String id : Arrays.asList("backButton", "contentButton", "checkButton", "exitButton")) {
                ((Button) Fx.find(root, id)).fire();
            }
        });
        return log;
    }

    /**
     * Polls up to 100 times at 100 ms, about ten seconds, and returns without failing if the pane
     * is still visible; the second test asserts the outcome itself.
     */
    static void waitPaneHides(Parent root) throws Exception {
        for (int i = 0; i < 100 && Fx.call(() -> Fx.find(root, "waitPane").isVisible()); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    void offerShowsTheContentAndReportsItsButtons() throws Exception {
        OfferScreen s = Fx.call(OfferFactory::createOfferScreen);
        // contentButton reports onSetContent with the screen's file, offer.html here.
        assertEquals(Arrays.asList("onBack", "onSetContent offer.html", "onCheckCopy", "onExit"), view(s, "Terms"));
    }

    /**
     * While the first load is running, a second setContent is dropped and its task never runs; the
     * failing task's message reaches Fx.errors and the wait pane hides.
     */
    @Test
    void aSecondLoadIsIgnoredAndAFailedLoadEndsTheWait() throws Exception {
        OfferScreen s = Fx.call(OfferFactory::createOfferScreen);
        List<String> tasks = new ArrayList<>();
        Fx.errors.clear();
        Fx.run(() -> {
            s.setContent(() -> {
                throw new IOException("offer.html is not readable");
            });
            s.setContent(() -> {
                tasks.add("second");
                return "";
            });
        });
        waitPaneHides(s.getTemplate().getPane());
        assertFalse(Fx.call(() -> Fx.find(s.getTemplate().getPane(), "waitPane").isVisible()));
        assertEquals(List.of(), tasks);
        assertTrue(Fx.errors.toString().contains("offer.html is not readable"), Fx.errors.toString());
        // the lock is free again: the next load shows its page
        view(s, "Terms");
        // Clears the message this test logged on purpose.
        Fx.errors.clear();
    }

    @Test
    void helpShowsTheContentAndReportsItsButtons() throws Exception {
        OfferScreen s = Fx.call(HelpFactory::createHelpScreen);
        // Help is the same OfferScreen type with help.html as its file.
        assertEquals(Arrays.asList("onBack", "onSetContent help.html", "onCheckCopy", "onExit"), view(s, "Help"));
    }
}

/*
 * Loads a local HTML page into the site screen's web view and has its buttons call the page-side
 * Terminal object. Each call is expected to reach the screen listener as an action with a data
 * map. An event rule on the same screen is checked for firing its action with empty data. It then
 * serves a page from a local HTTP server and checks that this other origin gets no Terminal
 * object. Page loads are awaited by polling the load worker from the test thread.
 */
package plfx.screen.input.site;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javafx.concurrent.Worker;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import plfx.Fx;
import plfx.screen.CommonScreen;
import plfx.screen.ScreenAdapter;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenStore;

import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.screen.Event;
import ru.softlogic.input.model.screen.EventRule;
import ru.softlogic.input.model.screen.description.LocalSiteScreenDescription;

class SiteScreenTest {

    @TempDir
    Path dir;

    @Test
    void pageScriptReachesTheListenerThroughTerminal() throws Exception {
        // The page lives in a JUnit temp directory, so it is loaded through a file: URI.
        Path page = dir.resolve("site.html");
        Files.writeString(page, "<html><body>"
                + "<button id='pay' onclick=\"Terminal.toPay('acc=1', 150)\">Pay</button>"
                + "<button id='service' onclick='Terminal.toService(7)'>Service</button>"
                + "<button id='print' onclick=\"Terminal.toPrinter('check', 'x')\">Print</button>"
                + "<button id='main' onclick='Terminal.toMain()'>Main</button>"
                + "<button id='back' onclick='Terminal.toBack()'>Back</button>"
                + "</body></html>");
        // Every action is recorded as its name followed by its data map's string form, so the
        // expected list checks both the order and the contents.
        List<String> actions = new ArrayList<>();
        // A one-element array lets the lambda that runs on the FX thread hand the screen back to
        // the test thread.
        CommonScreen[] screen = new CommonScreen[1];
        WebEngine engine = Fx.call(() -> {
            CommonScreen s = ScreenStore.getCommonScreen("site");
            s.setListener(new ScreenAdapter() {
                @Override
                public void onAction(String action, Map<String, Object> data, Runnable unlock) {
                    actions.add(action + data);
                    // The listener calls the unlock callback it is given for each action before
                    // the next page call is made.
                    unlock.run();
                }
            });
            screen[0] = s;
            LocalSiteScreenDescription sd = new LocalSiteScreenDescription("site", page.toUri().toString());
            sd.setEventRules(List.of(new EventRule(new Event("card"), "toMain")));
            s.init(sd, new ScreenInit(new ModelEnvironment(new java.util.HashMap<>(), "CUR", 1.0, null)));
            // The web engine is taken from the node with id "webView" in the screen's template
            // pane, once init has run.
            return ((WebView) Fx.find(s.getTemplate().getPane(), "webView")).getEngine();
        });
        waitLoaded(engine);
        Fx.run(() -> {
            // The clicks run in this order, and it matches the order of the expected actions;
            // toPay's arguments arrive as "data" and "sum", toService's as "id" and toPrinter's as
            // "template" and "data".
            for (String id : new String[] {"main", "back", "pay", "service", "print"}) {
                engine.executeScript("document.getElementById('" + id + "').click()");
            }
            // an event rule's action does not carry the last page call's data
            screen[0].onEvent(new Event("card"));
        });
        assertEquals(Arrays.asList("toMain{}", "toBack{}", "toPay{data=acc=1, sum=150}", "toService{id=7}",
                "toPrinter{template=check, data=x}", "toMain{}"), actions);
        // Fx.errors gathers errors from the FX side; its contents are used as the failure message.
        assertTrue(Fx.errors.isEmpty(), Fx.errors.toString());

        // a page of another origin does not get the Terminal object
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // getBytes uses the default charset, which is fine for this ASCII-only body.
            byte[] body = "<html><body>other</body></html>".getBytes();
            ex.getResponseHeaders().add("Content-Type", "text/html");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            Fx.run(() -> engine.load("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
            waitLoaded(engine);
            // Checks that the global Terminal object is not defined on the page loaded from the
            // other origin.
            assertEquals("undefined", Fx.call(() -> engine.executeScript("typeof Terminal")));
        } finally {
            // The server is stopped in finally so that a failed assertion does not leave it
            // running.
            server.stop(0);
        }
    }

    /**
     * Polls the load state on the FX thread every 50 ms for up to 20 seconds. It does not fail
     * when the time runs out; a page that has not loaded shows up in the assertions that follow.
     * The final flush lets pending FX work after the load finish first.
     */
    private static void waitLoaded(WebEngine engine) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (Fx.call(() -> engine.getLoadWorker().getState()) != Worker.State.SUCCEEDED
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Fx.flush();
    }
}

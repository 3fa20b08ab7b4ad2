/*
 * Runs the "paged" menu template with MenuTest's Titles and logging listener, but its menu buttons
 * are Panes pressed with InputHost.click and the language comes from a combo box. The log is
 * cleared once the template is processed, so only the presses after that must match the six
 * expected entries.
 */
package plfx.screen.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.adv.AdContentType;
import plfx.adv.AdPlace;
import plfx.controller.lang.Lang;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.ScreenStore;
import plfx.screen.input.InputHost;

/** The paged menu view: Pane menu buttons, a numbered pager, a language box and a plain ad place. */
class PagedMenuTest {

    @Test
    void pagedMenuReportsButtonsPagesLanguageAndAdClicks() throws Exception {
        Fx.data.put("mu", new MenuTest.Titles());
        List<String> log = new ArrayList<>();
        Fx.errors.clear();
        Fx.run(() -> {
            MenuTemplate mt = ScreenStore.getMenuTemplate("paged");
            mt.setListener(new MenuTest.MenuTemplateAdapter(log));
            mt.getPageController().setListener(i -> log.add("page " + i));
            // Starts on English; the box later shows "English", and selecting index 1 logs "lang
            // de".
            mt.getLangController().init(new Lang("en", "English"), Fx.langs);
            mt.getHotArea().fill(Arrays.asList(MenuTest.item("light", log, "hot a")));
            // svc b is built with an empty style, and service1 is then checked for the
            // service-noimage class.
            mt.getServiceArea().fill(Arrays.asList(MenuTest.item("dark", log, "svc a"), MenuTest.item("", log, "svc b")));
            mt.getPageController().init(3, 0);
            ScreenProcessor.process(mt, mt.getDefaultBundle());
            Pane root = mt.getPane();
            // Anything logged during setup is dropped here.
            log.clear();

            Pane hot0 = Fx.find(root, "hot0");
            assertEquals("Title of hot0", ((Label) hot0.lookup(".button-label")).getText());
            assertTrue(hot0.lookup(".button-content").getStyleClass().contains("light"));
            assertTrue(((Node) Fx.find(root, "service1")).getStyleClass().contains("service-noimage"));
            InputHost.click(hot0.lookup(".button-content"));
            InputHost.click(Fx.find(root, "service1"));

            // Three page buttons for three pages; pressing the third reports page 2 and moves the
            // selected class to it.
            List<Node> pages = new ArrayList<>(root.lookupAll(".page-button"));
            assertEquals(3, pages.size());
            assertTrue(pages.get(0).getStyleClass().contains("page-button-selected"));
            ((Button) pages.get(2)).fire();
            assertTrue(pages.get(2).getStyleClass().contains("page-button-selected"));
            assertFalse(pages.get(0).getStyleClass().contains("page-button-selected"));
            // the twelfth of twelve pages has no button: none is marked, and page 3 can be chosen again
            mt.getPageController().init(12, 11);
            assertTrue(root.lookupAll(".page-button-selected").isEmpty());
            ((Button) pages.get(2)).fire();

            // the box reports a choice through its skin, which a shown scene gives it
            new Scene(root).getRoot().applyCss();
            Pane service0 = Fx.find(root, "service0");
            // The label colour is checked only after the scene's CSS is applied.
            assertEquals(Color.WHITE, ((Label) service0.lookup(".button-label")).getTextFill());
            ComboBox<Lang> box = Fx.find(root, "langBox");
            assertEquals("English", box.getValue().toString());
            box.getSelectionModel().select(1);

            AdPlace ad = mt.getAdPlaces().get(0);
            assertEquals("paged", ad.getId());
            Pane adPane = Fx.find(root, "advPane0");
            // Image content goes into advPane0's own style and a click on the pane calls the
            // callback once; HTML content then hides the pane.
            ad.showContent("file:/banner.png", AdContentType.Image, () -> log.add("ad"));
            assertTrue(adPane.isVisible() && adPane.getStyle().contains("url('file:/banner.png')"));
            InputHost.click(adPane);
            ad.showContent("data:text/html,<p>banner</p>", AdContentType.Html, null);
            assertFalse(adPane.isVisible());
        });
        assertTrue(Fx.errors.isEmpty(), Fx.errors.toString());
        assertEquals(Arrays.asList("hot a", "svc b", "page 2", "page 2", "lang de", "ad"), log);
    }
}

/*
 * Exercises the "main" menu template from ScreenStore: the hot and service areas, the pager,
 * header and language buttons, title scaling, the ad place and the style extractor. Button titles
 * come from the Titles object put into Fx.data under "mu", and every listener callback appends to
 * one log list checked after the run, so the order of presses fixes the order of the expected
 * entries.
 */
package plfx.screen.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.web.WebView;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.adv.AdContentType;
import plfx.adv.AdPlace;
import plfx.controller.lang.Lang;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.ScreenStore;
import plfx.screen.input.InputHost;
import plfx.screen.menu.button.MenuButtonInit;

class MenuTest {

    /** The host's "mu" object: titles of menu buttons by fx:id. */
    public static class Titles {
        /**
         * Each title is "Title of " plus the button id, so hot0 gets "Title of hot0".
         */
        public String getTitle(String id) {
            return "Title of " + id;
        }
    }

    /**
     * Service item with the given style whose action logs name; every other argument is fixed.
     */
    static MenuButtonInit item(String style, List<String> log, String name) {
        return new MenuButtonInit("service", name, null, null, style, "", false, () -> log.add(name));
    }

    @Test
    void menuFillsAreasAndReportsPressesPagesAndHeaderButtons() throws Exception {
        // Must be in place before ScreenProcessor.process, after which hot0's title is checked.
        Fx.data.put("mu", new Titles());
        List<String> log = new ArrayList<>();
        Fx.errors.clear();
        Fx.run(() -> {
            MenuTemplate mt = ScreenStore.getMenuTemplate("main");
            mt.setListener(new MenuTemplateAdapter(log));
            // Logs the page index: with 3 pages starting at 0, forward reports page 1.
            mt.getPageController().setListener(i -> log.add("page " + i));
            mt.getHotArea().fill(Arrays.asList(item("light", log, "hot a")));
            // One hot item and two service items: hot1 stays hidden, and service1 gets the
            // "urgent" style.
            mt.getServiceArea().fill(Arrays.asList(item("dark", log, "svc a"), item("urgent", log, "svc b")));
            mt.getPageController().init(3, 0);
            ScreenProcessor.process(mt, mt.getDefaultBundle());
            Pane root = mt.getPane();

            Button hot0 = Fx.find(root, "hot0");
            assertEquals("Title of hot0", hot0.getText());
            assertTrue(hot0.getStyleClass().contains("light"));
            assertFalse(((Button) Fx.find(root, "hot1")).isVisible());
            // the second class of a selector list in menu.css is an allowed style too
            assertTrue(((Button) Fx.find(root, "service1")).getStyleClass().contains("urgent"));
            assertEquals("Choose a service", ((Label) Fx.find(root, "menuTitle")).getText());

            // Eight presses, in the order of the eight expected entries; service0 is not pressed,
            // so "svc a" never appears.
            hot0.fire();
            ((Button) Fx.find(root, "service1")).fire();
            ((Button) Fx.find(root, "forward")).fire();
            ((Button) Fx.find(root, "searchButton")).fire();
            ((Button) Fx.find(root, "langDe")).fire();
            ((Button) Fx.find(root, "langButtonEn")).fire();
            ((Button) Fx.find(root, "nextlang")).fire();
            ((Button) Fx.find(root, "offerButton")).fire();
        });
        assertTrue(Fx.errors.isEmpty(), Fx.errors.toString());
        // langDe and langButtonEn both reach onSelectLang with a code; offer reports the file
        // offer.html.
        assertEquals(Arrays.asList("hot a", "svc b", "page 1", "search", "lang de", "lang en", "next lang", "offer offer.html"), log);
    }

    /**
     * setLangButton matches language buttons to the host's list by code and marks the current
     * language selected; with only English listed, the German button is disabled.
     */
    @Test
    void languageButtonsFollowTheHostsLanguagesByCode() throws Exception {
        Fx.run(() -> {
            MenuTemplate mt = ScreenStore.getMenuTemplate("main");
            Button de = Fx.find(mt.getPane(), "langButtonDe");
            Button en = Fx.find(mt.getPane(), "langButtonEn");
            // the host names German in English: still the same language as the button's "de"
            mt.setLangButton("en", javafx.collections.FXCollections.observableArrayList(
                    new Lang("en", "English"), new Lang("de", "German")));
            assertFalse(de.isDisabled());
            assertTrue(en.getStyleClass().contains("lang-change-btn-selected"));
            mt.setLangButton("en", javafx.collections.FXCollections.observableArrayList(new Lang("en", "English")));
            assertTrue(de.isDisabled());
        });
    }

    @Test
    void menuScalesTheTitleAndShowsAdvertising() throws Exception {
        Fx.data.put("mu", new Titles());
        Fx.run(() -> {
            MenuTemplate mt = ScreenStore.getMenuTemplate("main");
            ScreenProcessor.process(mt, mt.getDefaultBundle());
            // "Choose a service" has 16 characters: the 10 threshold is the largest reached
            assertTrue(((Label) Fx.find(mt.getPane(), "menuTitle")).getStyleClass().contains("scale-title-10"));

            AdPlace ad = mt.getAdPlaces().get(0);
            assertEquals("menu", ad.getId());
            // HTML content is shown in the WebView inside advPane0.
            ad.showContent("data:text/html,<p>banner</p>", AdContentType.Html, null);
            WebView web = (WebView) mt.getPane().lookup("#advPane0 > WebView");
            assertTrue(web.isVisible());
            List<String> clicks = new ArrayList<>();
            // Image content hides the WebView and puts the image url in the style of an
            // adplace-menu-pane layer; the click callback goes with it.
            ad.showContent("file:/banner.png", AdContentType.Image, () -> clicks.add("ad"));
            assertFalse(web.isVisible());
            assertTrue(mt.getPane().lookup("#advPane0").lookupAll(".adplace-menu-pane").stream()
                    .anyMatch(n -> n.getStyle().contains("banner.png")));
            // a press lands on the image layer that takes presses and is reported once
            InputHost.click(mt.getPane().lookup("#advPane0").lookupAll(".adplace-menu-pane").stream()
                    .filter(n -> !n.isMouseTransparent()).findFirst().orElseThrow());
            assertEquals(Arrays.asList("ad"), clicks);
        });
    }

    /**
     * StyleExtractor skips comments, including one on the same line before a selector: the file
     * yields exactly light and dark.
     */
    @Test
    void stylesAfterCommentsAreFound() throws Exception {
        // The temp file is read back through its URI string.
        Path css = Files.createTempFile("menu", ".css");
        Files.writeString(css, "/* Menu item styles */\n.light { -fx-font-size: 18px; }\n/* dark */ .dark { }\n");
        assertEquals(Set.of("light", "dark"), StyleExtractor.extractStyles(css.toUri().toString()));
    }

    /**
     * Logs each menu callback under a short name; PagedMenuTest uses it too.
     */
    static class MenuTemplateAdapter implements MenuTemplateListener {
        private final List<String> log;

        MenuTemplateAdapter(List<String> log) {
            this.log = log;
        }

        public void onSearchService() { log.add("search"); }
        public void onPaymentState() { log.add("state"); }
        public void onCheckCopy() { log.add("check"); }
        public void onOffer(String file) { log.add("offer " + file); }
        public void onHelp() { log.add("help"); }
        public void onBack() { log.add("back"); }
        public void onExit() { log.add("exit"); }
        public void onSelectLang(String lang) { log.add("lang " + lang); }
        public void onSelectLang() { log.add("select lang"); }
        public void onNextLang() { log.add("next lang"); }
        public void onAction(String id) { log.add("action " + id); }
    }
}

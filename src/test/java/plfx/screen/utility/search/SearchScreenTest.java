/*
 * Checks the service search screen. Letter keys type in the current locale's layout, and every
 * change of the request reaches onRequest, including the clear done by init and the enter key.
 * update shows help for null results, a not-found label for an empty list, or result buttons for
 * items, rejecting more items than its six buttons. Browse and back keys reach their own listener
 * methods.
 */
package plfx.screen.utility.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.ScreenStore;
import plfx.screen.menu.button.MenuButtonInit;

class SearchScreenTest {

    /** The host's "mu" object: titles of result buttons by fx:id. */
    public static class Titles {
        /**
         * Returns the id itself as the title.
         */
        public String getTitle(String id) {
            return id;
        }
    }

    static void press(Parent root, String... ids) {
        for (String id : ids) {
            ((Button) Fx.find(root, id)).fire();
        }
    }

    static MenuButtonInit item(String name, List<String> log) {
        // Each item's action logs its name when its result button is pressed.
        return new MenuButtonInit("service", name, null, null, null, "", false, () -> log.add(name));
    }

    @Test
    void typedTextIsRequestedAndResultsAreShown() throws Exception {
        List<String> log = new ArrayList<>();
        // The titles object is registered under "mu" before the screen is fetched.
        Fx.data.put("mu", new Titles());
        Fx.run(() -> {
            SearchScreen s = ScreenStore.getSearchScreen();
            s.setCurrentLocale(Locale.GERMAN);
            s.setListener(new SearchListener() {
                public void onRequest(String value) { log.add("request " + value); }
                public void onExit() { log.add("exit"); }
                public void onBrowseNext() { log.add("next"); }
                public void onBrowsePrev() { log.add("prev"); }
                public void onAddService() { log.add("add"); }
            });
            // init clears the request, which is reported too
            s.init();
            // Processing with the default bundle gives the help label the text checked below.
            ScreenProcessor.process(s.getTemplate(), s.getTemplate().getDefaultBundle());
            Parent root = s.getTemplate().getPane();
            Label help = Fx.find(root, "helpLabel");
            Label notFound = Fx.find(root, "notfoundLabel");
            Parent buttons = Fx.find(root, "buttonPane");

            // the current language's layout (de: QWERTZ) comes first
            press(root, "let5", "let0", "enterButton");
            // In the German layout let5 is Z and let0 is Q. Each key reports the growing request,
            // and enter reports ZQ again.
            assertEquals("ZQ", ((Label) Fx.find(root, "requestLabel")).getText());
            assertEquals("Type a part of the service name on the keyboard.", help.getText());

            // Null results keep the help text showing.
            s.update(null, false, false);
            assertTrue(help.isVisible());
            s.update(Collections.emptyList(), false, false);
            // An empty list shows not-found and hides help; the screen has six result buttons.
            assertTrue(notFound.isVisible());
            assertFalse(help.isVisible());
            assertEquals(6, s.getButtonCount());
            // Two items fill service0 and service1, so service2 stays hidden; with these flags
            // browsePrev is disabled.
            s.update(Arrays.asList(item("a", log), item("b", log)), false, true);
            assertTrue(buttons.isVisible());
            assertFalse(notFound.isVisible());
            assertTrue(Fx.find(root, "browsePrevButton").isDisabled());
            assertFalse(Fx.find(root, "service2").isVisible());
            // results are laid out as the menu's service area: titles, not the image graphic
            new Scene(root).getRoot().applyCss();
            assertEquals(ContentDisplay.TEXT_ONLY, ((Button) Fx.find(root, "service1")).getContentDisplay());
            // service1 holds the second item and logs "b"; then the next and back keys log next
            // and exit.
            press(root, "service1", "browseNextButton", "backButton");
            // Seven items exceed the six buttons and are rejected with IllegalArgumentException,
            // logging nothing.
            assertThrows(IllegalArgumentException.class, () -> s.update(Collections.nCopies(7, item("c", log)), false, false));
        });
        assertEquals(Arrays.asList("request ", "request Z", "request ZQ", "request ZQ", "b", "next", "exit"), log);
    }
}

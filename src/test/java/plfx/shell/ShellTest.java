/*
 * Checks the screen shell and its overlay modules. A screen module places a menu template in the
 * shell's content grid and relabels shell and menu texts when the locale changes. Grid shells take
 * their content cell from a location property. Popup and custom modules count down on a manually
 * ticked timer, and the wait module shows a message looked up by its id. The popup test shares the
 * static actions list with LISTENER and empties it first, so entries from earlier runs don't reach
 * its assertion.
 */
package plfx.shell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.GridPane;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.ShellCreateException;
import plfx.screen.CommonScreen;
import plfx.screen.ScreenAdapter;
import plfx.screen.ScreenStore;
import plfx.screen.menu.MenuTemplate;
import plfx.shell.custom.DefaultCustomModule;
import plfx.shell.custom.Handler;
import plfx.shell.popup.DefaultPopupModule;
import plfx.shell2.wait.BaseWaitModule;
import plfx.shell2.wait.WaitControl;

class ShellTest {

    private static final List<String> actions = new ArrayList<>();

    /**
     * Records each action as the target followed by the parameters map's toString, so an action
     * with no parameters reads "next {}"; onCloseRequest is ignored.
     */
    private static final ScreenAdapter LISTENER = new ScreenAdapter() {
        @Override
        public void onAction(String target, java.util.Map<String, Object> parameters, Runnable onCloseRequest) {
            actions.add(target + " " + parameters);
        }
    };

    @Test
    void shellShowsScreensInItsContentCellAndRelocalises() throws Exception {
        Fx.run(() -> {
            Shell shell = plfx.screen.ScreenFactory.createShell();
            DefaultScreenModule module = new DefaultScreenModule(shell, Fx.NO_BANNERS);
            MenuTemplate menu = ScreenStore.getMenuTemplate("main");
            module.show(menu);
            GridPane content = Fx.find(shell.getPane(), "content");
            // The menu pane must sit in the content grid at row 0, column 1.
            assertTrue(content.getChildren().contains(menu.getPane()));
            assertEquals(0, GridPane.getRowIndex(menu.getPane()));
            assertEquals(1, GridPane.getColumnIndex(menu.getPane()));
            Label title = Fx.find(shell.getPane(), "shellTitle");
            assertEquals("Payment terminal", title.getText());
            Label menuTitle = Fx.find(menu.getPane(), "menuTitle");
            // The finally block puts English back and refreshes, so later assertions see English
            // texts again even if a German check fails.
            try {
                Fx.locale = Locale.GERMAN;
                module.refresh();
                assertEquals("Zahlungsterminal", title.getText());
                assertEquals("Dienst w\u00e4hlen", menuTitle.getText());
            } finally {
                Fx.locale = Locale.ENGLISH;
                module.refresh();
            }
            // the layers lie over the root: Custom < Popup < Dialog < System
            assertEquals(5, shell.getPane().getChildren().size());
            assertTrue(shell.getPane().getStyleClass().contains("base-panel"));

            // Grid shells take their cell from the descriptor's location
            Properties grid = new Properties();
            grid.setProperty("location", "0,1,1,1");
            Shell gs = new GridShellFactory().create(grid);
            gs.showContent(menu);
            // A JavaFX node has one parent, so showing the menu here also takes its pane out of
            // the first shell's grid.
            assertSame(Fx.find(gs.getPane(), "content"), menu.getPane().getParent());
            // Without a location property the factory has no cell for the content and must throw
            // ShellCreateException.
            assertThrows(ShellCreateException.class, () -> new GridShellFactory().create(new Properties()));
        });
    }

    @Test
    void popupAndCustomLayersCountDownAndReportTheFirstAction() throws Exception {
        // One manual timer drives both the popup and the custom module; in the expectations below
        // each run() call counts as one second.
        Fx.ManualTimer timer = new Fx.ManualTimer();
        // Shell and screen are built in separate calls so they stay reachable from the test thread
        // and from the later blocks.
        Shell shell = Fx.call(() -> plfx.screen.ScreenFactory.createShell());
        CommonScreen screen = Fx.call(() -> ScreenStore.getCommonScreen("custom"));
        // Both lists are static and shared, so they are emptied before this test records into
        // them.
        actions.clear();
        Fx.errors.clear();
        Fx.run(() -> {
            // Shows the screen in the popup layer with a 20-second timeout, then initialises it
            // with an empty data map, currency "CUR", rate 1.0 and no context.
            new DefaultPopupModule(timer, shell, Fx.NO_BANNERS).show(screen, LISTENER, 20);
            screen.init(new ru.softlogic.input.model.screen.description.ScreenDescription("custom"),
                    new plfx.screen.ScreenInit(new ru.softlogic.input.model.ModelEnvironment(new java.util.HashMap<>(), "CUR", 1.0, null)));
        });
        // Index 2 of the shell pane is the popup layer.
        Node popupLayer = shell.getPane().getChildren().get(2);
        assertTrue(popupLayer.isVisible());
        // After five ticks of 20, the countdown label reads 00:15, the timeout label 15 and the
        // progress bar 5 / 20 = 0.25.
        for (int i = 0; i < 5; i++) {
            timer.run();
        }
        Fx.flush();
        Fx.run(() -> {
            javafx.scene.Parent pane = screen.getTemplate().getPane();
            assertEquals("00:15", ((Label) Fx.find(pane, "timer0")).getText());
            assertEquals("15", ((Label) Fx.find(pane, "timeoutLabel")).getText());
            assertEquals(0.25, ((ProgressBar) Fx.find(pane, "progressBar")).getProgress(), 0.01);
            // The date label must show today's date as dd.MM.yyyy, formatted the same way here.
            assertEquals(new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date()),
                    ((Label) Fx.find(pane, "date0")).getText());
            ((Button) Fx.find(pane, "nextButton")).fire();
            ((Button) Fx.find(pane, "exitButton")).fire();
        });
        // Both buttons were fired, but only the first one, next, is reported; the exit press after
        // it adds nothing.
        assertEquals(List.of("next {}"), actions);
        assertTrue(Fx.errors.isEmpty(), Fx.errors.toString());
        // Reporting the action also hides the popup layer.
        assertFalse(popupLayer.isVisible());

        // the custom layer: nothing pressed, the timeout (at least 10 s) closes the template
        List<String> timeouts = new ArrayList<>();
        // Requests a 3-second timeout; the callback only records that the timeout happened.
        Handler h = Fx.call(() -> new DefaultCustomModule(timer, shell, Fx.NO_BANNERS)
                .show(screen.getTemplate(), () -> timeouts.add("timeout"), 3));
        Node customLayer = shell.getPane().getChildren().get(1);
        assertTrue(customLayer.isVisible());
        // Eleven ticks pass the 10-second floor named above, so exactly one timeout is expected.
        for (int i = 0; i < 11; i++) {
            timer.run();
        }
        Fx.flush();
        assertEquals(List.of("timeout"), timeouts);
        // The returned handler closes the template, which hides the custom layer at index 1.
        Fx.run(h::close);
        assertFalse(customLayer.isVisible());
    }

    @Test
    void waitPopupShowsTheMessageOfItsIdUntilClosed() throws Exception {
        Fx.run(() -> {
            Shell shell = plfx.screen.ScreenFactory.createShell();
            // The wait popup appears in the layer at index 3, the Dialog layer by the order in the
            // first test; the message label gets the text stored for "wait.print" and the
            // identification label gets the id itself.
            WaitControl wc = new BaseWaitModule(shell, Fx.NO_BANNERS).show("wait.print");
            Node layer = shell.getPane().getChildren().get(3);
            assertTrue(layer.isVisible());
            assertEquals("Printing the receipt, please wait...", ((Label) layer.lookup("#messageLabel")).getText());
            assertEquals("wait.print", ((Label) layer.lookup("#identificationLabel")).getText());
            // Closing through the returned control hides the layer again.
            wc.close();
            assertFalse(layer.isVisible());
        });
    }
}

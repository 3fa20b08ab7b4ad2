/*
 * Starts a JavaFX application that plays the host's part for the library and shows the "main" menu
 * in a 1280x800 window. start first configures log4j and sets the primary skin as the work skin.
 * It then installs a notifier that sends library errors to the log, and a data extractor that
 * serves the English locale, two languages and a data map whose "mu" entry holds the button
 * titles. A one-second Timeline ticks a SecondTimer, and the same timer is handed to the dialog
 * core. The shell, its dialog layer and the menu's button areas are then built and shown.
 */
package plfx.example;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Application;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.util.Duration;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import plfx.GuiNotifier;
import plfx.SystemTimeMarker;
import plfx.controller.lang.Lang;
import plfx.msg.screen.DataExtractor;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenFactory;
import plfx.screen.ScreenStore;
import plfx.screen.menu.MenuTemplate;
import plfx.screen.menu.button.MenuButtonInit;
import plfx.shell.BannerProcessor;
import plfx.shell.BaseShellLayer;
import plfx.shell.DefaultScreenModule;
import plfx.shell.LayerType;
import plfx.shell.Shell;
import plfx.shell2.dialog.BaseDialogCore;
import plfx.shell2.dialog.BaseDialogModule;
import plfx.shell2.dialog.Dialog;
import plfx.shell2.dialog.DialogErrorListener;
import plfx.shell2.timer.Timer;
import plfx.shell2.timer.TimerEntity;
import plfx.skin.Skin;

/**
 * A host program's part, in short: it starts the library on the default skin and shows the main
 * menu; one button opens an OK/Cancel dialog and logs the chosen action.
 */
public class Example extends Application {

    /**
     * Shared by the notifier, the dialog error listener and the button actions, so all of them end
     * up in one log.
     */
    private static final Logger log = Logger.getLogger(Example.class);

    /** Titles of the menu buttons, by fx:id, for the templates' $mu.getTitle('id'). */
    public static class MenuTitles {
        private final Map<String, String> titles = new HashMap<>();

        public String getTitle(String id) {
            // An id with no entry gives an empty string rather than null, so a template asking for
            // an unknown id shows a blank title.
            return titles.getOrDefault(id, "");
        }
    }

    /** Ticks every timer entity once a second with the seconds since it was added. */
    static class SecondTimer implements Timer {
        /**
         * Each value counts the seconds since the entity was added. Because the map is concurrent,
         * an entity can be added while run is walking it without a
         * ConcurrentModificationException.
         */
        private final Map<TimerEntity, Integer> entities = new ConcurrentHashMap<>();

        @Override
        public void addEntity(TimerEntity entity) {
            // Adding an entity that is already present puts its count back to zero.
            entities.put(entity, 0);
        }

        @Override
        public void run() {
            // Counts go up before any entity is processed, so the first value an entity sees is 1.
            // An entity added and then ticked three times gets process(1), process(2) and
            // process(3).
            entities.replaceAll((e, sec) -> sec + 1);
            // An entity whose process returns true is removed and gets no further ticks.
            entities.entrySet().removeIf(e -> e.getKey().process(e.getValue()));
        }
    }

    @Override
    public void start(Stage stage) throws Exception {
        // BasicConfigurator attaches a console appender to the root logger, and the INFO level
        // then hides DEBUG output.
        BasicConfigurator.configure();
        Logger.getRootLogger().setLevel(Level.INFO);
        Skin.setWorkSkin(Skin.getSkinSet().getPrimary());
        // Errors are logged at error level, while problems and restart requests go to warn. A
        // restart request is only logged here.
        GuiNotifier.init(new GuiNotifier() {
            protected void onError(Throwable ex) { log.error("GUI error", ex); }
            protected void onError(String message) { log.error(message); }
            protected void onProblem(String message) { log.warn(message); }
            protected void onRequestRestart(String cause) { log.warn("Restart requested: " + cause); }
        }, new SystemTimeMarker());
        MenuTitles mu = new MenuTitles();
        Map<String, Object> data = new HashMap<>();
        // The "mu" key is what exposes MenuTitles to the message templates.
        data.put("mu", mu);
        ObservableList<Lang> langs = FXCollections.observableArrayList(new Lang("en", "English"), new Lang("de", "Deutsch"));
        // The locale is always English, whichever of the two languages is offered.
        ScreenProcessor.setExtractor(new DataExtractor() {
            public Locale getLocale() { return Locale.ENGLISH; }
            public Map<String, Object> getData() { return data; }
            public ObservableList<Lang> getLangs() { return langs; }
        });
        Timer timer = new SecondTimer();
        // The KeyFrame fires timer.run once a second on the FX thread, and the INDEFINITE cycle
        // count keeps it repeating until the application exits.
        Timeline ticks = new Timeline(new KeyFrame(Duration.seconds(1), e -> timer.run()));
        ticks.setCycleCount(Timeline.INDEFINITE);
        ticks.play();

        Shell shell = ScreenFactory.createShell();
        shell.addBaseCss(Skin.readProperties(Skin.getWorkSkin()).getDefaultStyleSheet());
        // These banner hooks do nothing. The same instance is shared by the dialog core and the
        // screen module.
        BannerProcessor banners = new BannerProcessor() {
            public void process(FxScreenTemplate template) { }
            public void update(FxScreenTemplate template) { }
        };
        // Dialogs are placed on a shell layer of type Dialog named "dialog", and their core
        // receives the timer that the Timeline ticks.
        Dialog.setModule(new BaseDialogModule(new BaseDialogCore(timer, new DialogErrorListener() {
            public void onDescriptionError(Exception ex) { log.error("Dialog description", ex); }
            public void onTemplateError(Exception ex) { log.error("Dialog template", ex); }
        }, banners), new BaseShellLayer(shell, LayerType.Dialog, "dialog")));

        MenuTemplate menu = ScreenStore.getMenuTemplate("main");
        // The titles are put in before the areas are filled and the menu is shown.
        mu.titles.put("hot0", "Mobile phone");
        mu.titles.put("hot1", "Confirm dialog");
        mu.titles.put("service0", "Internet");
        // The second hot button opens the "confirm.cancel" dialog, and its callback logs whichever
        // action id the dialog delivers.
        menu.getHotArea().fill(Arrays.asList(
                new MenuButtonInit("hot", "", null, null, "light", "", false, () -> log.info("Mobile phone chosen")),
                new MenuButtonInit("hot", "", null, null, "dark", "", false,
                        () -> Dialog.show("confirm.cancel", action -> log.info("Dialog action: " + action)))));
        menu.getServiceArea().fill(Arrays.asList(
                new MenuButtonInit("service", "", null, null, "light", "", false, () -> log.info("Internet chosen"))));
        // The group areas are given empty lists, so they show no buttons.
        menu.getGroupArea().fill(Arrays.asList());
        menu.getPrevGroupArea().fill(Arrays.asList());
        new DefaultScreenModule(shell, banners).show(menu);

        stage.setTitle("plfx example");
        // The shell's pane becomes the root of a 1280x800 scene.
        stage.setScene(new Scene(shell.getPane(), 1280, 800));
        stage.show();
    }

    public static void main(String[] args) {
        // Application.launch creates an Example instance and calls start on the FX thread.
        launch(args);
    }
}

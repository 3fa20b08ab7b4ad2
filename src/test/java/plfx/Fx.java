package plfx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Parent;

import plfx.controller.lang.Lang;
import plfx.msg.screen.DataExtractor;
import plfx.msg.screen.ScreenProcessor;
import plfx.skin.Skin;

/**
 * Test support: starts JavaFX once, plays the host's part (work skin, notifier, data extractor)
 * and runs code on the FX thread.
 */
public final class Fx {

    /** Errors and problems the library reported through GuiNotifier since the last reset. */
    public static final List<String> errors = new ArrayList<>();
    /** The host's data for the message templates; "mu" gives menu button titles. */
    public static final Map<String, Object> data = new HashMap<>();
    public static final ObservableList<Lang> langs = FXCollections.observableArrayList(
            new Lang("en", "English"), new Lang("de", "Deutsch"));
    public static Locale locale = Locale.ENGLISH;
    private static boolean started;

    private Fx() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            Platform.startup(() -> {
            });
        } catch (IllegalStateException ex) {
            // already running
        }
        Platform.setImplicitExit(false);
        Skin.setWorkSkin("default");
        GuiNotifier.init(new GuiNotifier() {
            @Override
            protected void onError(Throwable ex) {
                ex.printStackTrace();
                errors.add(String.valueOf(ex));
            }

            @Override
            protected void onError(String message) {
                errors.add(message);
            }

            @Override
            protected void onProblem(String message) {
                errors.add(message);
            }

            @Override
            protected void onRequestRestart(String cause) {
                errors.add(cause);
            }
        }, new SystemTimeMarker());
        ScreenProcessor.setExtractor(new DataExtractor() {
            @Override
            public Locale getLocale() {
                return locale;
            }

            @Override
            public Map<String, Object> getData() {
                return data;
            }

            @Override
            public ObservableList<Lang> getLangs() {
                return langs;
            }
        });
    }

    /** Runs the code on the FX thread and returns its result, rethrowing what it throws. */
    public static <T> T call(Callable<T> c) throws Exception {
        start();
        CompletableFuture<T> f = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                f.complete(c.call());
            } catch (Throwable t) {
                f.completeExceptionally(t);
            }
        });
        try {
            return f.get(30, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException ex) {
            throw ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex;
        }
    }

    public interface Action {
        void run() throws Exception;
    }

    public static void run(Action a) throws Exception {
        call(() -> {
            a.run();
            return null;
        });
    }

    /** Waits until what is queued on the FX thread so far has run. */
    public static void flush() throws Exception {
        run(() -> {
        });
    }

    /**
     * A timer the test ticks by hand, as the host's timer does once a second: each entity gets the
     * seconds since it was added.
     */
    public static class ManualTimer implements plfx.shell2.timer.Timer {
        public final Map<plfx.shell2.timer.TimerEntity, Integer> entities = new java.util.LinkedHashMap<>();

        @Override
        public synchronized void addEntity(plfx.shell2.timer.TimerEntity entity) {
            entities.put(entity, 0);
        }

        @Override
        public synchronized void run() {
            entities.replaceAll((e, sec) -> sec + 1);
            entities.entrySet().removeIf(e -> e.getKey().process(e.getValue()));
        }
    }

    /** Banners are the host's business; tests show none. */
    public static final plfx.shell.BannerProcessor NO_BANNERS = new plfx.shell.BannerProcessor() {
        @Override
        public void process(plfx.screen.FxScreenTemplate template) {
        }

        @Override
        public void update(plfx.screen.FxScreenTemplate template) {
        }
    };

    /** Finds a node by fx:id under root, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Node> T find(Parent root, String id) {
        return (T) root.lookup("#" + id);
    }
}

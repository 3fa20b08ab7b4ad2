package plfx.util;

import javafx.application.Platform;
import plfx.GuiNotifier;

/**
 * Queues code onto the JavaFX thread, from any thread, and reports what it throws.
 */
public class TerminalPlatform {

    public static void runLater(Runnable r) {
        Platform.runLater(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                GuiNotifier.notifyError(t);
            }
        });
    }
}

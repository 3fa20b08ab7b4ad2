/*
 * Builds the crash screen for a thrown exception and checks that it uses the default error
 * stylesheet and shows a fixed title, the exception message and a stack trace. It then runs the
 * password gate and button checks shared with the launch error screen, whose recorder collects the
 * four listener calls in order.
 */
package plfx.screen.utility.launch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.skin.Resolution;

class CrashScreenTest {

    @Test
    void showsTheFailureAndGatesTheButtonsByPassword() throws Exception {
        List<String> calls = new ArrayList<>();
        Fx.run(() -> {
            CrashScreenTemplate crash = CrashScreenFactoty.createCrashScreen(new IllegalStateException("disk is full"),
                    LaunchErrorScreenTest.recorder(calls), new Resolution(1, 1), "42");
            Pane root = crash.getPane();
            assertTrue(root.getStylesheets().get(0).endsWith("/gui/system/error/default.css"));
            assertEquals("Unable to run the terminal", Fx.<Label>find(root, "titleLabel").getText());
            assertEquals("disk is full", Fx.<Label>find(root, "messageLabel").getText());
            // The trace is the text of the label inside the scroll pane; it names this test class
            // because the exception was created here.
            String trace = ((Label) ((ScrollPane) root.lookup(".scroll-pane")).getContent()).getText();
            assertTrue(trace.contains("IllegalStateException: disk is full"));
            assertTrue(trace.contains("CrashScreenTest"));
            LaunchErrorScreenTest.passwordGateAndButtons(root);
        });
        assertEquals(List.of("configure", "turnOff", "reboot", "vpn"), calls);
    }
}

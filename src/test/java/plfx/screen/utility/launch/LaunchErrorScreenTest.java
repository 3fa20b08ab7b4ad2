/*
 * Checks the launch error screen and holds helpers that CrashScreenTest reuses. The password
 * keypad hides the four action buttons until the entered code matches the password given to the
 * factory. Each action button then reaches its ErrorScreenListener method. The stylesheet follows
 * the resolution: 640x480 gets its own file, while 1x1 gets default.css.
 */
package plfx.screen.utility.launch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.skin.Resolution;

class LaunchErrorScreenTest {

    /** Records the listener calls in order. */
    static ErrorScreenListener recorder(List<String> calls) {
        // Each method appends a fixed short name, so the order of listener calls can be compared
        // as a list.
        return new ErrorScreenListener() {
            @Override
            public void onConfigure() {
                calls.add("configure");
            }

            @Override
            public void onTurnOff() {
                calls.add("turnOff");
            }

            @Override
            public void onReboot() {
                calls.add("reboot");
            }

            @Override
            public void onStartVpn() {
                calls.add("vpn");
            }
        };
    }

    /** Taps the keypad keys given by their texts. */
    static void keys(Parent root, String... texts) {
        // Each text picks the first node with the button style class whose text equals it; a
        // missing key throws from orElseThrow.
        for (String t : texts) {
            root.lookupAll(".button").stream().filter(n -> t.equals(((Button) n).getText()))
                    .findFirst().map(Button.class::cast).orElseThrow().fire();
        }
    }

    /** Enters a wrong password, then the right one with a slip mended by backspace, then taps all four buttons. */
    static void passwordGateAndButtons(Parent root) {
        Node kb = Fx.find(root, "kb");
        Node buttons = Fx.find(root, "buttonPane");
        Node error = Fx.find(root, "errorMessage");
        assertFalse(buttons.isVisible());
        // "41" does not match the password "42", so the error shows, the keypad stays and the
        // buttons remain hidden.
        keys(root, "4", "1", "OK");
        assertTrue(error.isVisible());
        assertTrue(kb.isVisible());
        assertFalse(buttons.isVisible());
        // Clear empties the entry, then 4, 2, 9 and backspace leave 42, which matches; the error
        // and keypad hide and the buttons show.
        keys(root, "Clear", "4", "2", "9", "<-", "OK");
        assertFalse(error.isVisible());
        assertFalse(kb.isVisible());
        assertTrue(buttons.isVisible());
        // Fired in the order configure, turn off, reboot, VPN, which both callers' expected lists
        // follow.
        for (String id : new String[] {"btnConfigure", "btnTurnOff", "btnReboot", "btnVpn"}) {
            Fx.<Button>find(root, id).fire();
        }
    }

    @Test
    void passwordShowsButtonsThatReachTheListener() throws Exception {
        List<String> calls = new ArrayList<>();
        Fx.run(() -> {
            LaunchErrorScreen screen = DefaultErrorFactory.createLaunchErrorScreen(new Resolution(1, 1), "42");
            screen.setListener(recorder(calls));
            Pane root = screen.getTemplate().getPane();
            assertEquals(1, root.getStylesheets().size());
            assertTrue(root.getStylesheets().get(0).endsWith("/gui/system/error/default.css"));
            passwordGateAndButtons(root);

            // A 640x480 resolution picks the stylesheet named after it.
            Pane other = DefaultErrorFactory.createLaunchErrorScreen(new Resolution(640, 480), "42").getTemplate().getPane();
            assertTrue(other.getStylesheets().get(0).endsWith("/gui/system/error/640x480.css"));
        });
        assertEquals(List.of("configure", "turnOff", "reboot", "vpn"), calls);
    }
}

/*
 * Checks that the lock screen's digit, clear-last, clear and next-language buttons each call the
 * matching KeyboardListener method, with the digit passed as argument. Both listeners log into one
 * list, so the expected list also shows that the screen listener is not called.
 */
package plfx.screen.utility.lock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.scene.Parent;
import javafx.scene.control.Button;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.input.keyboard.KeyboardListener;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.ScreenListener;

class LockScreenTest {

    static <T> T recorder(Class<T> type, List<String> log) {
        // Each entry is the method name, plus a space and the first argument when there are
        // arguments, so onKeyPress with 1 becomes "onKeyPress 1".
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> log.add(m.getName() + (a == null ? "" : " " + a[0]))));
    }

    @Test
    void keysOfTheLockScreenReachTheKeyboardListener() throws Exception {
        List<String> log = new ArrayList<>();
        Fx.run(() -> {
            LockScreen s = LockScreenFactory.createLockScreen();
            s.setKeyboardListener(recorder(KeyboardListener.class, log));
            s.setScreenListener(recorder(ScreenListener.class, log));
            // The template is processed with its own default bundle before any key is fired.
            ScreenProcessor.process(s.getTemplate(), s.getTemplate().getDefaultBundle());
            Parent root = s.getTemplate().getPane();
            for (String id : Arrays.asList("d1", "d2", "clearLastButton", "clearButton", "nextlang")) {
                ((Button) Fx.find(root, id)).fire();
            }
        });
        assertEquals(Arrays.asList("onKeyPress 1", "onKeyPress 2", "onClearLast", "onClear", "onNextLang"), log);
    }
}

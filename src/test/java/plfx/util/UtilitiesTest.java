/*
 * Cache and Cache2 must call load once per key and keep null results too. BorderStyleAnimator must
 * switch a pane's border colour to white and back until it is stopped, then leave the original
 * style.
 */
package plfx.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.util.animations.BorderStyleAnimator;

class UtilitiesTest {

    @Test
    void cachesLoadEachKeyOnceAndRememberMisses() {
        List<Object> loads = new ArrayList<>();
        Cache<String> byPath = new Cache<String>() {
            @Override
            protected String load(String path) {
                loads.add(path);
                return path.equals("none") ? null : "v" + path;
            }
        };
        Cache2<Integer, String> byId = new Cache2<Integer, String>() {
            @Override
            protected String load(Integer id) {
                loads.add(id);
                return id == 0 ? null : "v" + id;
            }
        };
        // The second pass must be served from the caches; the load log proves each key, including
        // those that gave null, was loaded once.
        for (int i = 0; i < 2; i++) {
            assertEquals("va", byPath.getObject("a"));
            assertNull(byPath.getObject("none"));
            assertEquals("v1", byId.getObject(1));
            assertNull(byId.getObject(0));
        }
        assertEquals(Arrays.asList("a", "none", 1, 0), loads);
    }

    @Test
    void borderBlinksUntilStoppedThenTheStyleIsRestored() throws Exception {
        Pane pane = new Pane();
        pane.setStyle("-fx-border-color: red;");
        BorderStyleAnimator<Pane> animator = Fx.call(() -> new BorderStyleAnimator<>(pane, 200));
        Fx.run(() -> animator.animate(true));
        // white first, then the original again
        List<String> seen = new ArrayList<>();
        // Polls every 5 ms for up to 200 rounds, first for a style with #FFFFFF, then for any
        // style that differs from it.
        for (int i = 0; i < 200 && seen.size() < 2; i++) {
            String style = Fx.call(pane::getStyle);
            if (seen.isEmpty() ? style.contains("#FFFFFF") : !style.equals(seen.get(0))) {
                seen.add(style);
            }
            Thread.sleep(5);
        }
        Fx.run(() -> animator.animate(false));
        assertEquals(Arrays.asList("-fx-border-color: #FFFFFF;", "-fx-border-color: red;"), seen);
        // After animate(false) the original style is back.
        assertEquals("-fx-border-color: red;", Fx.call(pane::getStyle));
    }
}

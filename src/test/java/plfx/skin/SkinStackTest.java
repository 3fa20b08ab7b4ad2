/*
 * Checks the work-skin stack: pushing a skin switches message bundles to it, popping switches
 * back, and the last skin can't be popped.
 */
package plfx.skin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.msg.MessageUtils;

class SkinStackTest {

    @Test
    void pushAndPopMoveTheWorkSkinAndItsBundlesButNeverPopTheLastSkin() throws Exception {
        Fx.start();
        // With only default on the stack, pop returns null and default stays.
        assertNull(Skin.popWorkSkin());
        assertEquals("default", Skin.getWorkSkin());
        Skin.pushWorkSkin("test");
        try {
            assertEquals(List.of("default", "test"), Skin.getAllSkins());
            assertEquals("Test skin", MessageUtils.processMessage("skin", "menu_title"));
        } finally {
            // Popping in finally restores the stack even if an assertion fails.
            assertEquals("test", Skin.popWorkSkin());
        }
        assertEquals("Choose a service", MessageUtils.processMessage("skin", "menu_title"));
    }
}

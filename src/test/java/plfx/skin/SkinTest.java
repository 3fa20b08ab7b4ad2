/*
 * Reads the shipped default skin: the skin set, its properties for 1280x1024 and whether named
 * skins exist.
 */
package plfx.skin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import plfx.Fx;

class SkinTest {

    @Test
    void findsAndReadsTheShippedSkin() throws Exception {
        Fx.start();
        SkinSet set = Skin.getSkinSet();
        assertEquals("default", set.getPrimary());
        assertTrue(set.getAvailable().contains("default"));

        SkinProperties sp = Skin.readProperties("default");
        assertEquals(new Resolution(1280, 1024), sp.getDefaultResolution());
        assertEquals(16f, sp.getFontSize(new Resolution(1280, 1024)));
        // an unlisted size scales the default font with the height
        assertEquals(8f, sp.getFontSize(new Resolution(640, 512)));
        // Only the endings of the style sheet paths are checked.
        assertTrue(sp.getBaseStyleSheet(new Resolution(1280, 1024)).endsWith("/system/1280x1024.css"));
        assertTrue(sp.getDefaultStyleSheet().endsWith("/system/default.css"));

        assertTrue(Skin.isExistSkin("default"));
        assertFalse(Skin.isExistSkin("missing"));
        assertEquals("default", Skin.getWorkSkin());
    }
}

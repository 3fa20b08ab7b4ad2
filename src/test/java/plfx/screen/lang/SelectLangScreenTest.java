/*
 * Builds the language screen from ScreenStore with a listener that logs each callback, then checks
 * its texts and presses. Pressing selector1 logs "lang de" followed by "back", and the back button
 * adds a second "back", giving the three entries checked after the run.
 */
package plfx.screen.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.ScreenStore;

class SelectLangScreenTest {

    @Test
    void oneButtonPerLanguageAndAPressSelectsItThenGoesBack() throws Exception {
        List<String> log = new ArrayList<>();
        Fx.run(() -> {
            SelectLangScreen s = ScreenStore.getSelectLangScreen();
            s.setLocales(Fx.langs);
            s.setListener(new SelectLangListener() {
                @Override
                public void onBack() {
                    log.add("back");
                }

                @Override
                public void onSelectLang(String lang) {
                    log.add("lang " + lang);
                }
            });
            s.init();
            ScreenProcessor.process(s.getTemplate(), s.getTemplate().getDefaultBundle());
            Parent root = s.getTemplate().getPane();
            assertEquals("Choose your language", ((Label) Fx.find(root, "titleLabel")).getText());
            assertEquals("English", ((Button) Fx.find(root, "selector0")).getText());
            // selector2 is hidden, while selector0 shows "English" and selector1 selects German.
            assertFalse(Fx.find(root, "selector2").isVisible());

            ((Button) Fx.find(root, "selector1")).fire();
            ((Button) Fx.find(root, "backButton")).fire();
        });
        // Checked after Fx.run returns, so it sees every entry the presses added.
        assertEquals(Arrays.asList("lang de", "back", "back"), log);
    }
}

/*
 * Checks how WaitTemplateStore resolves ids. Under the default skin, a wait id and an unmapped id
 * share one DefaultWaitTemplate. Under the "none" work skin, two wait ids share one
 * SimpleWaitTemplate, and exactly one error is recorded.
 */
package plfx.screen.popup.wait;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.skin.Skin;

class WaitTemplateStoreTest {

    @Test
    void waitIdsShareTheirTemplateAndAMissingOneBecomesTheCodeBuiltSpinner() throws Exception {
        Fx.run(() -> {
            WaitTemplate t = WaitTemplateStore.getTemplate("wait.print");
            assertTrue(t instanceof DefaultWaitTemplate);
            assertSame(t, WaitTemplateStore.getTemplate("core.unmapped"));
            Fx.errors.clear();
            // The skin is popped and the error list cleared in finally, so a failed assertion
            // still restores the skin and leaves no error behind.
            Skin.pushWorkSkin("none");
            try {
                WaitTemplate s = WaitTemplateStore.getTemplate("wait.print");
                assertTrue(s instanceof SimpleWaitTemplate);
                assertSame(s, WaitTemplateStore.getTemplate("wait.connect"));
                assertEquals(1, Fx.errors.size());
            } finally {
                Skin.popWorkSkin();
                Fx.errors.clear();
            }
        });
    }
}

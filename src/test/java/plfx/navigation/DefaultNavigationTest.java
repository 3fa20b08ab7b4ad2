/*
 * Opens an info screen with each of four navigation maps: null, a single entry, two entries with
 * none marked current, and two entries both marked current. Every one must make the open fail with
 * InitException.
 */
package plfx.navigation;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.input.InputHost;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.ButtonInit;
import ru.softlogic.input.model.screen.description.InfoScreenDescription;

class DefaultNavigationTest {

    @Test
    void navigationNeedsTwoEntriesAndExactlyOneCurrent() throws Exception {
        // The second constructor argument decides which entry is current: true here and false for
        // other.
        ButtonInit current = new ButtonInit("Sum", true);
        ButtonInit other = new ButtonInit("Pay", false);
        InputHost h = new InputHost();
        Fx.run(() -> {
            for (Map<String, ButtonInit> navi : Arrays.asList(null, Map.of("sum", current),
                    Map.of("sum", other, "pay", other), Map.of("sum", current, "pay", current))) {
                // A fresh description is made for each map so that no earlier setNavigations call
                // carries over.
                InfoScreenDescription sd = InputHost.describe(new InfoScreenDescription("info/navi", null, "Step"));
                sd.setNavigations(navi);
                assertThrows(InitException.class, () -> h.open(sd, new HashMap<>()));
            }
        });
    }
}

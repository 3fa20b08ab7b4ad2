/*
 * Checks that the "sum" screen's buttons report only as the latest SumData allows. With
 * SumData(false, true, false) only back reports, as "prev"; with SumData(true, false, true) next
 * and exit report and back is ignored, so three actions arrive, each with an empty data map.
 */
package plfx.screen.pay.cash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Parent;
import javafx.scene.control.Button;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.ScreenAdapter;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenStore;
import plfx.screen.pay.CommonSumScreen;
import plfx.screen.pay.SumData;

import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.screen.description.ScreenDescription;

class CashScreenTest {

    @Test
    void sumScreenEnablesItsButtonsAsTheSumsAllow() throws Exception {
        Fx.start();
        Fx.errors.clear();
        List<String> actions = new ArrayList<>();
        Fx.run(() -> {
            CommonSumScreen s = ScreenStore.getCommonSumScreen("sum");
            s.setListener(new ScreenAdapter() {
                @Override
                public void onAction(String action, Map<String, Object> data, Runnable unlock) {
                    // The data map is appended to the action name, so an empty map shows as "{}".
                    actions.add(action + data);
                    unlock.run();
                }
            });
            s.init(new ScreenDescription("sum"), new ScreenInit(new ModelEnvironment(new HashMap<>(), "CUR", 1.0, null)));
            ScreenProcessor.process(s.getTemplate(), s.getTemplate().getDefaultBundle());
            Parent root = s.getTemplate().getPane();
            Button next = Fx.find(root, "nextButton");
            Button back = Fx.find(root, "backButton");
            Button exit = Fx.find(root, "exitButton");
            // The default bundle titles next "Pay".
            assertEquals("Pay", next.getText());
            s.updateSums(new SumData(false, true, false));
            next.fire();
            exit.fire();
            back.fire();
            s.updateSums(new SumData(true, false, true));
            back.fire();
            next.fire();
            exit.fire();
        });
        assertEquals(Arrays.asList("prev{}", "next{}", "exit{}"), actions);
        assertTrue(Fx.errors.isEmpty(), Fx.errors.toString());
    }
}

/*
 * Drives the communal-services screens through their three templates with a model whose services
 * key holds a list of Data rows, and checks both the labels the screen fills and the actions it
 * sends. setUp starts the FX toolkit and stores the sum format, open builds and processes a screen
 * of the given type under a recording listener, and each test taps rows and buttons inside Fx.run
 * and checks the recorded actions and maps afterwards. Every test ends by checking that the
 * library reported no errors.
 */
package plfx.screen.input.communal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.CommonScreen;
import plfx.screen.ScreenAdapter;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenStore;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.description.CommunalScreenDescription;

class CommunalScreenTest {

    /**
     * Action names and the data maps sent with them, kept in step, so sent.get(i) is the map that
     * came with actions.get(i).
     */
    private final List<String> actions = new ArrayList<>();
    private final List<Map<String, Object>> sent = new ArrayList<>();
    /**
     * Model passed to every init; open replaces its services entry, so a second open in one test
     * builds the screen from the new rows.
     */
    private final Map<String, Object> model = new HashMap<>();
    private CommonScreen screen;
    private Parent root;

    @BeforeEach
    void setUp() {
        Fx.start();
        Fx.errors.clear();
        // The asserted sums, such as 100.00 and 30.00, expect this two-decimal, dot-separated form
        // under the sf key, whatever the machine locale.
        Fx.data.put("sf", new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)));
    }

    /**
     * Builds one service row from key, value pairs, each element using its key as both id and
     * title, so item("name", "Gas") gives an element name, name, Gas; an odd count of arguments
     * fails on kv[i + 1].
     */
    private static Data item(String... kv) {
        List<InputElement> list = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2) {
            list.add(new InputElement(kv[i], kv[i], kv[i + 1]));
        }
        return new Data(list, null, null);
    }

    private void open(String type, Data... items) throws Exception {
        model.put("services", Arrays.asList(items));
        screen = ScreenStore.getCommonScreen(type);
        // The listener unlocks at once, so each tap in a test reaches the host instead of waiting
        // behind the previous action.
        screen.setListener(new ScreenAdapter() {
            @Override
            public void onAction(String action, Map<String, Object> data, Runnable unlock) {
                actions.add(action);
                sent.add(data);
                unlock.run();
            }
        });
        // Description of the given type that reads its rows from the services key and shows Choose
        // services as communalMessage.
        screen.init(new CommunalScreenDescription(type, "services", "Choose services"),
                new ScreenInit(new ModelEnvironment(model, "CUR", 1.0, null)));
        ScreenProcessor.process(screen.getTemplate(), screen.getTemplate().getDefaultBundle());
        root = screen.getTemplate().getPane();
    }

    private List<Node> content(String scrollPaneId) {
        return ((Pane) ((ScrollPane) Fx.find(root, scrollPaneId)).getContent()).getChildren();
    }

    private String text(String id) {
        return ((Label) Fx.find(root, id)).getText();
    }

    /**
     * Fires only a MOUSE_CLICKED at 0,0 straight at the node, with no press or release, so it
     * reaches the node's click handlers whatever the node's position.
     */
    private static void click(Node node) {
        Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null));
    }

    @Test
    void defaultTemplateSplitsTheBasketAndSendsItsChoices() throws Exception {
        // Gas carries #selected 1 and a commission of 1.5, water a plain selected 0: the basket
        // holds only gas, so communalSumm is 100.00, communalTotal adds the commission to reach
        // 101.50, and one row is left in the free list.
        Data gas = item("name", "Gas", "summ", "100", "comm", "1.5", "#selected", "1");
        Data water = item("name", "Water", "summ", "50", "selected", "0");
        Fx.run(() -> {
            open("communal", gas, water);
            assertEquals("Choose services", text("communalMessage"));
            assertEquals("100.00", text("communalSumm"));
            assertEquals("101.50", text("communalTotal"));
            assertEquals("1", text("communalSelected"));
            List<Node> free = content("notseletctedContent");
            List<Node> chosen = content("seletctedContent");
            assertEquals(1, free.size());
            // Tapping the free water row sends edit with water under #selected; tapping the chosen
            // gas row sends #edit, and its button sends #removed.
            click(free.get(0));
            click(chosen.stream().filter(n -> n.getStyleClass().contains("isSelected")).findFirst().get());
            click(chosen.stream().filter(n -> n instanceof Button).findFirst().get());
            ((Button) Fx.find(root, "selectAll")).fire();
            ((Button) Fx.find(root, "nextButton")).fire();
        });
        // selectall and next carry empty maps, checked through sent.get(3) and sent.get(4).
        assertEquals(Arrays.asList("edit", "edit", "edit", "selectall", "next"), actions);
        assertSame(water, sent.get(0).get("#selected"));
        assertSame(gas, sent.get(1).get("#edit"));
        assertSame(gas, sent.get(2).get("#removed"));
        assertTrue(sent.get(3).isEmpty() && sent.get(4).isEmpty());
        assertTrue(Fx.errors.isEmpty(), Fx.errors.toString());
        // A services value that is not a list makes init fail with InitException, which comes out
        // through Fx.run.
        model.put("services", "not a list");
        assertThrows(InitException.class, () -> Fx.run(() -> screen.init(new CommunalScreenDescription("communal",
                "services", null), new ScreenInit(new ModelEnvironment(model, "CUR", 1.0, null)))));
    }

    @Test
    void meterTemplateWritesConsumptionAndSumOfLinkedMeters() throws Exception {
        // Each meter row has an id that the drainage row names in its ref list; drainage starts
        // with empty consumption and summ, which the screen fills.
        Data cold = item("id", "a", "name", "Cold water", "previous", "10", "current", "13", "consumption", "3",
                "tariff", "2", "summ", "6");
        Data hot = item("id", "b", "name", "Hot water", "previous", "5", "current", "9.5", "consumption", "4.5",
                "tariff", "2", "summ", "9");
        Data drain = item("name", "Drainage", "ref", "a,b", "tariff", "2", "consumption", "", "summ", "");
        Fx.run(() -> {
            open("communal/meter", cold, hot, drain);
            // The third row is drainage: consumption 3 + 4.5 = 7.5 from meters a and b, times
            // tariff 2 gives 15, and the page total 6 + 9 + 15 is shown as 30.00.
            Pane last = (Pane) content("meterlList").get(2);
            assertEquals("7.5", ((Label) last.lookup("#consumption")).getText());
            assertEquals("15", ((Label) last.lookup("#summ")).getText());
            assertEquals("30.00", text("meterSum"));
            // Tapping the cold row sends edit with that row under #selected.
            click(content("meterlList").get(0));
            // the computed row now in the first row's node sends nothing
            open("communal/meter", drain, cold, hot);
            click(content("meterlList").get(0));
        });
        // The computed values are written back into drainage's elements, index 3 for consumption
        // and index 4 for summ, the sum as 15.0 although its label showed 15.
        assertEquals("7.5", drain.getElements().get(3).getValue());
        assertEquals("15.0", drain.getElements().get(4).getValue());
        // Only one edit was recorded: the tap on the computed drainage row in the second open
        // added nothing.
        assertEquals(Arrays.asList("edit"), actions);
        assertSame(cold, sent.get(0).get("#selected"));
        assertTrue(Fx.errors.isEmpty(), Fx.errors.toString());
    }

    @Test
    void uniTemplateChecksItemsAndBlocksNextWhileNothingIsPaid() throws Exception {
        // Gas lists acc under #infoIds, so its acc value 12345 is shown as info column 0 with the
        // title acc; water is marked editable 0.
        Data gas = item("name", "Gas", "summ", "100", "selected", "1", "#infoIds", "acc", "acc", "12345");
        Data water = item("name", "Water", "summ", "50", "selected", "0", "editable", "0");
        Fx.run(() -> {
            open("communal/charge/uni", gas, water);
            assertEquals("acc", text("infoTitle0"));
            // Only gas is selected, so the selected sum is 100.00 and the sum of all rows 150.00.
            assertEquals("100.00", text("communalSelected"));
            assertEquals("150.00", text("communalSumAll"));
            // Rows come in the order gas, water: ticking water sends #selected, unticking gas
            // sends #removed, gas's button sends #edit, and water's button, marked editable 0,
            // sends nothing, which leaves three edits before selectall.
            List<Node> rows = content("communalList");
            assertEquals("12345", ((Label) rows.get(0).lookup("#info0")).getText());
            ((CheckBox) rows.get(1).lookup(".communal-item-checkbox")).fire();
            ((CheckBox) rows.get(0).lookup(".communal-item-checkbox")).fire();
            ((Button) rows.get(0).lookup(".communal-item-btn-pane")).fire();
            ((Button) rows.get(1).lookup(".communal-item-btn-pane")).fire();
            ((Button) Fx.find(root, "selectAll")).fire();
            assertFalse(Fx.find(root, "nextButton").isDisable());
        });
        assertEquals(Arrays.asList("edit", "edit", "edit", "selectall"), actions);
        assertSame(water, sent.get(0).get("#selected"));
        assertSame(gas, sent.get(1).get("#removed"));
        assertSame(gas, sent.get(2).get("#edit"));
        // With the only row unselected, next is disabled; with every row selected, selectAll is
        // hidden and removeAll sends removeall.
        Fx.run(() -> {
            open("communal/charge/uni", item("name", "Gas", "summ", "100", "selected", "0"));
            assertTrue(Fx.find(root, "nextButton").isDisable());
            open("communal/charge/uni", item("name", "Gas", "summ", "100", "selected", "1"));
            assertFalse(Fx.find(root, "selectAll").isVisible());
            ((Button) Fx.find(root, "removeAll")).fire();
        });
        assertEquals("removeall", actions.get(4));
        assertTrue(Fx.errors.isEmpty(), Fx.errors.toString());
    }
}

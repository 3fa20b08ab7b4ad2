/*
 * Covers both encashment screens. The list screen shows a four-column denomination table and sends
 * cancel, add and refill from its buttons. Re-initialised with an empty table and false, it
 * disables refill and hides add. The add screen takes a count typed on its own digit keys and
 * enables add only while the validator accepts the count. It reports the selected denomination
 * index together with the count.
 */
package plfx.screen.utility.console.encash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.utility.console.SelectorModel;
import plfx.screen.utility.console.TableModel;

import ru.softlogic.input.model.field.text.NumericRangeValidator;

class EncashScreenTest {

    /**
     * Fires buttons by fx:id in the given order, like a key sequence.
     */
    static void keys(Pane root, String... ids) {
        for (String id : ids) {
            Fx.<Button>find(root, id).fire();
        }
    }

    @Test
    void listShowsDenominationsAndSendsCancelAddRefill() throws Exception {
        List<String> calls = new ArrayList<>();
        Fx.run(() -> {
            EncashListScreen screen = EncashScreenFactory.createListScreen();
            screen.setListener(new EncashListScreen.Listener() {
                @Override
                public void onCancel() {
                    calls.add("cancel");
                }

                @Override
                public void onAddDenomination() {
                    calls.add("add");
                }

                @Override
                public void onRefill() {
                    calls.add("refill");
                }
            });
            // Properties 0 to 3 fill the four columns in order, the first of them titled Nominal.
            TableModel.Row row = new TableModel.Row();
            row.setProperty0("100");
            row.setProperty1("RUB");
            row.setProperty2("3");
            row.setProperty3("300");
            screen.init(new TableModel(List.of(row)), true);
            Pane root = screen.getTemplate().getPane();
            Fx.errors.clear();
            ScreenProcessor.process(screen.getTemplate(), "ext");
            assertEquals(List.of(), Fx.errors);

            TableView<TableModel.Row> table = Fx.find(root, "table");
            assertEquals("Nominal", table.getColumns().get(0).getText());
            List<Object> cells = new ArrayList<>();
            table.getColumns().forEach(c -> cells.add(c.getCellData(0)));
            assertEquals(List.of("100", "RUB", "3", "300"), cells);
            // Each button calls its listener method once, giving cancel, add and refill in that
            // order.
            keys(root, "cancelButton", "addItemButton", "refillButton");

            // With an empty table and false, refill becomes disabled and add is hidden.
            screen.init(new TableModel(List.of()), false);
            assertTrue(Fx.<Button>find(root, "refillButton").isDisabled());
            assertFalse(Fx.<Button>find(root, "addItemButton").isVisible());
        });
        assertEquals(List.of("cancel", "add", "refill"), calls);
    }

    @Test
    void addTakesDenominationAndValidCountFromItsKeyboard() throws Exception {
        List<String> calls = new ArrayList<>();
        Fx.run(() -> {
            EncashAddScreen screen = EncashScreenFactory.createAddScreen();
            screen.setListener(new EncashAddScreen.Listener() {
                @Override
                public void onCancel() {
                    calls.add("cancel");
                }

                @Override
                public void onAddItem(int denominating, int count) {
                    calls.add(denominating + "x" + count);
                }
            });
            // Three denominations, with index 1, the "100" item, selected at the start.
            SelectorModel denominations = new SelectorModel(List.of(new SelectorModel.Item("50"),
                    new SelectorModel.Item("100"), new SelectorModel.Item("500")), 1, false);
            // A starting count of 0 shows as an empty label, and the validator accepts counts from
            // 1 to 500.
            screen.init(denominations, 0, new NumericRangeValidator(1, 500));
            Pane root = screen.getTemplate().getPane();
            Fx.errors.clear();
            ScreenProcessor.process(screen.getTemplate(), "ext");
            assertEquals(List.of(), Fx.errors);
            Label count = Fx.find(root, "count");
            Button add = Fx.find(root, "addButton");
            assertEquals("", count.getText());
            assertTrue(add.isDisabled());

            // 600 is above the 500 maximum, so add stays disabled.
            keys(root, "d6", "d0", "d0");
            assertEquals("600", count.getText());
            assertTrue(add.isDisabled());
            // Two backspaces turn 600 into 6, and d5 makes 65, which is in range and enables add.
            keys(root, "clearLastButton", "clearLastButton", "d5");
            assertEquals("65", count.getText());
            assertFalse(add.isDisabled());
            // The listener receives the selected index, 1, not the face value 100, so this records
            // "1x65".
            add.fire();
            Fx.<ComboBox<SelectorModel.Item>>find(root, "denominations").getSelectionModel().select(2);
            // Index 2 is selected, then clear and 7 make the count 7, so the next add records
            // "2x7".
            keys(root, "clearButton", "d7");
            add.fire();
            Fx.<Button>find(root, "cancelButton").fire();

            // A non-zero starting count, here 20, is shown as if typed.
            screen.init(denominations, 20, new NumericRangeValidator(1, 500));
            assertEquals("20", count.getText());
        });
        assertEquals(List.of("1x65", "2x7", "cancel"), calls);
    }
}

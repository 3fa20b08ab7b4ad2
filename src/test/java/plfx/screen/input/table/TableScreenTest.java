/*
 * Tests the table input screen, built from one table field with a Bill and a Sum column and three
 * rows. The sd helper registers a title lookup for the Sum column and builds the description; the
 * tests then open it with different models. They check the column titles and cells, the
 * preselection from the model and the row that is sent with its data. They also check the readonly
 * and empty cases and the error on a row that lacks a cell.
 */
package plfx.screen.input.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.input.InputHost;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.TransactionSum;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.field.table.TableColumn;
import ru.softlogic.input.model.field.table.TableField;
import ru.softlogic.input.model.field.table.TableItem;
import ru.softlogic.input.model.screen.description.ScreenDescription;

class TableScreenTest {

    static ScreenDescription sd(boolean readonly) {
        // The "lu" map is the title lookup: the Sum column's title id "col_sum" resolves to
        // "Amount", which is shown instead of its own title "unused".
        Fx.data.put("lu", Map.of("col_sum", "Amount"));
        TableColumn sum = new TableColumn("sum", "unused", 40);
        sum.setTitleid("col_sum");
        List<TableItem> rows = new ArrayList<>();
        // Row i gets key "r" + i, a bill element with value "B-" + i and title "Bill " + i, a sum
        // cell "i00", and data holding period "0" + i and a sum of i; for row 3 that is "03" and
        // 3.0.
        for (int i = 1; i <= 3; i++) {
            TableItem row = new TableItem("r" + i, Map.of(
                    "bill", new InputElement("bill", "Bill", null, "B-" + i, "Bill " + i, 0),
                    "sum", new InputElement("sum", "Sum", i + "00")));
            row.setData(new Data(List.of(new InputElement("period", "Period", "0" + i)), null, new TransactionSum(i)));
            rows.add(row);
        }
        TableField f = new TableField("bills", "Bills", List.of(new TableColumn("bill", "Bill", 60), sum), rows);
        f.setReadonly(readonly);
        return InputHost.describe(new ScreenDescription("table"), f);
    }

    @Test
    void showsColumnsAndRowsAndSendsTheTappedRow() throws Exception {
        Fx.run(() -> {
            ScreenDescription sd = sd(false);
            TableField f = (TableField) sd.getSequence().getFields().get(0);
            // Putting row 1's cell elements into the model makes the screen select that row on
            // opening.
            InputHost h = new InputHost().open(sd, new HashMap<>(f.getTableItems().get(0).getElements()));
            TableView<?> table = h.find("tableView");
            assertEquals("Bill", table.getColumns().get(0).getText());
            assertEquals("Amount", table.getColumns().get(1).getText());
            // Cells show the element's title: row index 1 holds "Bill 2" and "200".
            assertEquals("Bill 2", table.getColumns().get(0).getCellData(1));
            assertEquals("200", table.getColumns().get(1).getCellData(1));
            // the row the model holds is selected, so next is enabled
            assertEquals(0, table.getSelectionModel().getSelectedIndex());
            assertFalse(h.disabled("nextButton"));

            // The row cell with index 2, the third row, is located among the rendered rows and one
            // of its cells is clicked, which selects r3.
            Node row = table.lookupAll(".table-row-cell").stream()
                    .filter(n -> ((TableRow<?>) n).getIndex() == 2).findFirst().get();
            InputHost.click(row.lookup(".table-cell"));
            h.fire("nextButton");
            assertEquals("next", h.last());
            // The field sends the selected row's key, and the row's own data adds "period" and
            // "#sum".
            assertEquals("r3", h.value("bills"));
            assertEquals("03", h.value("period"));
            assertEquals(3.0, ((TransactionSum) h.data.get("#sum")).getSum());
            h.fire("backButton");
            assertEquals("prev", h.last());
            // Back clears the data even though a row was selected.
            assertTrue(h.data.isEmpty());
        });
    }

    @Test
    void readonlyTableSubmitsTheFirstRowAndRowsNeedEveryCell() throws Exception {
        Fx.run(() -> {
            InputHost h = new InputHost().open(sd(true), new HashMap<>());
            // A readonly table takes no selection; next sends the first row, r1.
            h.fire("nextButton");
            assertEquals("r1", h.value("bills"));
            // with no rows, next still goes on, without a row
            ScreenDescription empty = sd(true);
            ((TableField) empty.getSequence().getFields().get(0)).getTableItems().clear();
            h.open(empty, new HashMap<>()).fire("nextButton");
            // The host keeps every action in order, and the second next is recorded even though
            // the table has no rows.
            assertEquals(List.of("next", "next"), h.actions);
            assertTrue(h.data.isEmpty());

            ScreenDescription bad = sd(false);
            ((TableField) bad.getSequence().getFields().get(0)).getTableItems()
                    .add(new TableItem("r4", Map.of("bill", new InputElement("bill", "Bill", "B-4"))));
            assertThrows(InitException.class, () -> h.open(bad, new HashMap<>()));
        });
    }
}

/*
 * Tests the selector screen templates: the button one, cards, image, variant and list. Each one
 * opens a single selector field over generated items and checks paging, preselection and the
 * tapped item that is sent. The open helper registers a sum formatter under "sf" in Fx.data and
 * returns a fresh host each time. The data checks show that a chosen item also sends its own data
 * elements, nested data, sum and custom entries.
 */
package plfx.screen.input.selector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.input.InputHost;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.NestedData;
import ru.softlogic.input.model.TransactionSum;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.selector.SelectorItem;
import ru.softlogic.input.model.screen.description.ScreenDescription;

class SelectorScreenTest {

    /** The host's "sf": formats sums. */
    public static class Sums {
        /**
         * Locale.ROOT fixes the decimal point, so a sum of 11 is shown as "11.00" whatever the
         * default locale is.
         */
        public String format(double sum) {
            return String.format(java.util.Locale.ROOT, "%.2f", sum);
        }
    }

    /**
     * Item i gets value "v" + i, title "Item " + i, an "acc" element "4" + i, an empty nested
     * "lines" list, a sum of 10 + i and a custom "#extra" of "x" + i; for item 7 that is "47",
     * 17.0 and "x7".
     */
    static List<SelectorItem> items(int count) {
        List<SelectorItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SelectorItem item = new SelectorItem("v" + i, "Item " + i);
            item.setData(new Data(List.of(new InputElement("acc", "Account", "4" + i)),
                    new NestedData("lines", List.of()), new TransactionSum(10 + i)));
            item.setCustomData(Map.of("#extra", "x" + i));
            items.add(item);
        }
        return items;
    }

    static InputHost open(String type, List<SelectorItem> items, Map<String, Object> model) throws Exception {
        // The formatter is put in place before the screen opens, since the cards template formats
        // each item's sum with it for the hint.
        Fx.data.put("sf", new Sums());
        return new InputHost().open(InputHost.describe(new ScreenDescription(type),
                new SelectorField("op", "Operator", items)), model);
    }

    @Test
    void buttonTemplatePagesPreselectsAndSendsTheTappedItemWithItsData() throws Exception {
        Fx.run(() -> {
            // The model already holds v1, so the screen opens with Item 1 marked as selected.
            Map<String, Object> model = Map.of("op", new InputElement("op", "Operator", null, "v1", "Item 1", 0));
            InputHost h = open("selector", items(8), model);
            assertEquals("Item 0", h.text("selector0"));
            assertTrue(((Node) h.find("selector1")).getStyleClass().contains("selector-selected"));
            // The button template sends as soon as an item is tapped, so the next button is hidden
            // and browsing back starts disabled on the first page.
            assertFalse(((Node) h.find("nextButton")).isVisible());
            assertTrue(h.disabled("browsePrevButton"));

            // Item 6 at the first slot of page two means six items per page, so the eight items
            // fill the second page with just two and the third slot is hidden.
            h.fire("browseNextButton");
            assertEquals("Item 6", h.text("selector0"));
            assertFalse(((Node) h.find("selector2")).isVisible());
            assertTrue(h.disabled("browseNextButton"));
            h.fire("selector1");
            assertEquals("next", h.last());
            assertEquals("v7", h.value("op"));
            assertEquals("Item 7", ((InputElement) h.data.get("op")).getValueTitle());
            // The item's Data elements are merged into the sent data under their own keys, its
            // nested data under its name, its sum under "#sum" and its custom data as given.
            assertEquals("47", h.value("acc"));
            assertEquals(List.of(), h.data.get("lines"));
            assertEquals(17.0, ((TransactionSum) h.data.get("#sum")).getSum());
            assertEquals("x7", h.data.get("#extra"));

            h.fire("exitButton");
            assertEquals("exit", h.last());
            // Exit clears the data, so none of the selected item's entries is sent.
            assertTrue(h.data.isEmpty());
        });
    }

    @Test
    void cardsImageAndVariantTemplatesSendTheTappedItem() throws Exception {
        Fx.run(() -> {
            InputHost h = open("selector/cards", items(5), new HashMap<>());
            Node card = h.find("selector1");
            assertEquals("Item 1", ((Label) card.lookup(".button-label")).getText());
            // The hint is the item's sum (10 + 1 = 11) formatted by the registered "sf" object.
            assertEquals("11.00", ((Label) card.lookup(".button-hint")).getText());
            h.fire("browseNextButton");
            assertFalse(card.isVisible());
            InputHost.click(h.find("selector0"));
            // Item 4 at the first slot after one page means four cards per page, so the old second
            // card is hidden.
            assertEquals("next", h.last());
            assertEquals("v4", h.value("op"));

            h = open("selector/image", items(2), new HashMap<>());
            InputHost.click(h.find("selector1"));
            assertEquals("v1", h.value("op"));

            h = open("selector/variant", items(4), new HashMap<>());
            h.fire("browseNextButton");
            h.fire("selector0");
            // Item 3 at the first slot of page two means the variant template shows three items
            // per page.
            assertEquals("v3", h.value("op"));
        });
    }

    @Test
    void listTemplateConfirmsTheTappedRowWithNext() throws Exception {
        Fx.run(() -> {
            InputHost h = open("selector/list", items(3), new HashMap<>());
            // The list template does not send on a tap: next stays disabled until a row is
            // selected and then confirms it.
            assertTrue(h.disabled("nextButton"));
            Node cell = h.root.lookupAll(".list-cell").stream()
                    .filter(n -> "Item 2".equals(((ListCell<?>) n).getText())).findFirst().get();
            InputHost.click(cell);
            h.fire("nextButton");
            assertEquals("next", h.last());
            assertEquals("v2", h.value("op"));
        });
    }
}

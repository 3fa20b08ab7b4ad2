/*
 * Exercises the service console built by ConsoleFactory. One test puts a name-recording proxy into
 * each module's listener, fires every button in every tab and clicks the two modem fields. It then
 * expects the recorded names to cover every listener method plus the collection row's copy action.
 * The other test feeds each module data and states and reads them back from nodes looked up in the
 * tabs. This includes the colouring of device rows after layout, tab hiding, and which tab init
 * selects.
 */
package plfx.screen.utility.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;

class ConsoleScreenTest {

    /**
     * The seven module listener interfaces; every public method they declare is expected to be
     * called at least once.
     */
    private static final Class<?>[] LISTENERS = {MainModule.Listener.class, CashModule.Listener.class,
        KkmModule.Listener.class, ModemModule.Listener.class, CvdModule.Listener.class,
        CollectionModule.Listener.class, LogModule.Listener.class};

    /** A listener that records the name of each method called. */
    static <T> T recorder(Class<T> type, List<String> calls) {
        // The handler appends the method's name and ignores the arguments, so one list gathers the
        // calls of all seven listeners in firing order.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> calls.add(method.getName())));
    }

    /** Looks a node up in every tab of the console, whether or not the tab is shown. */
    static <T extends Node> T node(List<Tab> tabs, String id) {
        // Lookup goes through each tab's content node, so it needs no scene and reaches tabs that
        // are not selected. The first match in tab order wins, and an id found nowhere fails with
        // that id as the message.
        for (Tab tab : tabs) {
            Node n = tab.getContent().lookup("#" + id);
            if (n != null) {
                @SuppressWarnings("unchecked")
                T t = (T) n;
                return t;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    void everyButtonAndFieldReachesItsModuleListener() throws Exception {
        List<String> calls = new ArrayList<>();
        Fx.run(() -> {
            ConsoleScreen console = ConsoleFactory.createConsole();
            console.init();
            console.getMainModule().setListener(recorder(MainModule.Listener.class, calls));
            console.getCashStoreModule().setListener(recorder(CashModule.Listener.class, calls));
            console.getKkmModule().setListener(recorder(KkmModule.Listener.class, calls));
            console.getModemModule().setListener(recorder(ModemModule.Listener.class, calls));
            console.getCvdModule().setListener(recorder(CvdModule.Listener.class, calls));
            console.getCollectionModule().setListener(recorder(CollectionModule.Listener.class, calls));
            console.getLogModule().setListener(recorder(LogModule.Listener.class, calls));
            // The row's second argument is its copy action; one row gives the collection table a
            // control that runs it when fired, recording printCopy.
            TableModel.Row copy = new TableModel.Row(null, () -> calls.add("printCopy"));
            console.getCollectionModule().setCollections(new TableModel(List.of(copy)));

            TabPane tabPane = Fx.find(console.getTemplate().getPane(), "tabPane");
            for (Tab tab : tabPane.getTabs()) {
                // Every node with the button style class is cast to Button and fired; a disabled
                // one would do nothing, so each listener call must come from an enabled button.
                tab.getContent().lookupAll(".button").forEach(b -> ((Button) b).fire());
            }
            // The modem request and text fields are not buttons; their listener calls come from a
            // MOUSE_CLICKED event fired straight at each field.
            for (Node field : new Node[] {console.getModemModule().getModemRequest(),
                console.getModemModule().getModemText()}) {
                Event.fireEvent(field, new MouseEvent(MouseEvent.MOUSE_CLICKED, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
                        false, false, false, false, false, false, false, false, false, true, null));
            }
        });
        // The expected names are printCopy plus every public method of the seven interfaces.
        // Comparing TreeSets ignores order and repeats, so each method must be reached, however
        // often.
        Set<String> expected = new TreeSet<>(List.of("printCopy"));
        for (Class<?> type : LISTENERS) {
            for (Method m : type.getMethods()) {
                expected.add(m.getName());
            }
        }
        assertEquals(expected, new TreeSet<>(calls));
    }

    @Test
    void modulesShowTheirDataAndStates() throws Exception {
        Fx.run(() -> {
            ConsoleScreen console = ConsoleFactory.createConsole();
            Pane root = console.getTemplate().getPane();
            TabPane tabPane = Fx.find(root, "tabPane");
            // A copy of the tab list is kept because hiding a tab later removes it from
            // tabPane.getTabs(), which would shift the indices.
            List<Tab> tabs = new ArrayList<>(tabPane.getTabs());
            Fx.errors.clear();
            // Processing with the "ext" bundle must log no errors, and it supplies texts such as
            // the "Main" tab title checked next.
            ScreenProcessor.process(console.getTemplate(), "ext");
            assertEquals(List.of(), Fx.errors);
            assertEquals("Main", tabs.get(0).getText());

            // Modem: every column of the SMS table shows its field, the id included.
            SmsRecord sms = new SmsRecord();
            sms.setId("7");
            sms.setNumber("+100");
            sms.setMessage("Balance 5");
            sms.setDate("01.02");
            console.getModemModule().setSmsList(List.of(sms));
            List<Object> cells = new ArrayList<>();
            TableView<SmsRecord> smsTable = node(tabs, "modemSmsTable");
            assertEquals("No.", smsTable.getColumns().get(0).getText());
            // getCellData(0) reads row 0 through each column's value factory, so the list holds
            // id, number, message and date in column order.
            smsTable.getColumns().forEach(c -> cells.add(c.getCellData(0)));
            assertEquals(List.of("7", "+100", "Balance 5", "01.02"), cells);

            // Cash: selectors run the selected item's action, tables and dates are filled.
            List<String> picked = new ArrayList<>();
            // The model has two items, with index 1 selected and true as its flag. The combo box
            // then shows B and is disabled, and setting the model runs B's action once.
            console.getCashStoreModule().setStores(new SelectorModel(List.of(new SelectorModel.Item("A"),
                    new SelectorModel.Item("B", () -> picked.add("B"))), 1, true));
            ComboBox<?> stores = node(tabs, "cbStores");
            assertEquals("B", String.valueOf(stores.getValue()));
            assertTrue(stores.isDisabled());
            assertEquals(List.of("B"), picked);
            TableModel.Row row = new TableModel.Row("box-row");
            row.setProperty0("100");
            row.setProperty3("500");
            // The same row object feeds the store and box tables; column 3 of the box table shows
            // property3, which is 500.
            console.getCashStoreModule().setStoreContent(new TableModel(List.of(row)));
            console.getCashStoreModule().setBoxContent(new TableModel(List.of(row)), "01.01", "02.01");
            TableView<TableModel.Row> box = node(tabs, "boxTable");
            assertEquals("500", box.getColumns().get(3).getCellData(0));
            assertSame(row, ((TableView<?>) node(tabs, "totalDenominationsTable")).getItems().get(0));
            // The two dates passed with the box content land in separate labels, joined here with
            // a space.
            assertEquals("01.01 02.01", ((Label) node(tabs, "boxEmptyDate")).getText() + " "
                    + ((Label) node(tabs, "boxRefillDate")).getText());

            console.getCvdModule().setCvdState("Ready");
            console.getCvdModule().setCvdCount("12");
            console.getCvdModule().setRejectCvdCount("1");
            assertEquals("Ready 12 1", ((Label) node(tabs, "cvdState")).getText() + " "
                    + ((Label) node(tabs, "cvdCount")).getText() + " " + ((Label) node(tabs, "cvdRejectCount")).getText());

            LogArea log = console.getLogModule().getLogArea();
            log.append("first\n");
            log.append("second\n");
            // remove(6) drops the first six characters, exactly "first\n" (five letters and the
            // newline), leaving "second\n".
            log.remove(6);
            assertEquals("second\n", ((TextArea) node(tabs, "logTextArea")).getText());
            log.clear();
            assertEquals("", ((TextArea) node(tabs, "logTextArea")).getText());

            console.getQueueModule().setFinancialQueueItems(List.of(new FinancialQueueItem("1", "acc", "d", "10"),
                    new FinancialQueueItem("2", "acc2", "d2", "20")));
            // queueSize shows the item count, 2 for two items, and column 1 of row 1 is the second
            // item's second constructor value.
            assertEquals("2", ((Label) node(tabs, "queueSize")).getText());
            assertEquals("acc2", ((TableView<?>) node(tabs, "financialTable")).getColumns().get(1).getCellData(1));

            // Device rows are coloured by error code, then by warning.
            console.getInfoModule().setDeviceInfo(List.of(new DeviceStateRecord("BV", "bill", "Fail", "", 3),
                    new DeviceStateRecord("PR", "printer", "OK", "Paper low", 0),
                    new DeviceStateRecord("MD", "modem", "OK", "", 0)));
            // The device table builds its row nodes only once it is shown and laid out. So the
            // eighth tab (index 7) is selected, the root is put in a Scene, and applyCss and
            // layout run before lookupAll can see the state classes.
            tabPane.getSelectionModel().select(tabs.get(7));
            new Scene(root, 1000, 700);
            root.applyCss();
            root.layout();
            TableView<?> devices = node(tabs, "devStateTable");
            assertEquals("bill", devices.getColumns().get(1).getCellData(0));
            // BV has error code 3 and is the error row; PR has code 0 but a warning text, so it is
            // the warning row; MD has neither.
            assertEquals(1, devices.lookupAll(".device-state-error").size());
            assertEquals(1, devices.lookupAll(".device-state-warning").size());
            // a row shown twice with an error and then healthy loses the error colour
            console.getInfoModule().setDeviceInfo(List.of(new DeviceStateRecord("BV", "bill", "Fail", "", 3)));
            // Layout between the two updates renders the row with an error first; after the
            // healthy record, that row must lose device-state-error.
            root.layout();
            console.getInfoModule().setDeviceInfo(List.of(new DeviceStateRecord("BV", "bill", "OK", "", 0)));
            root.layout();
            assertEquals(0, devices.lookupAll(".device-state-error").size());

            // Tab and button states; init selects the first tab left.
            console.getKkmModule().setTabState(ConsoleModule.State.Disable);
            // Disable greys out tab index 2, the KKM tab, and Visible enables it again.
            assertTrue(tabs.get(2).isDisable());
            console.getKkmModule().setTabState(ConsoleModule.State.Visible);
            assertFalse(tabs.get(2).isDisable());
            console.getMainModule().setTabState(ConsoleModule.State.Hide);
            // Hide takes the Main tab out of the TabPane, so init then selects tab index 1, the
            // first tab still present.
            assertFalse(tabPane.getTabs().contains(tabs.get(0)));
            console.init();
            assertSame(tabs.get(1), tabPane.getSelectionModel().getSelectedItem());
            // No collections were set in this test, so the collection table is empty after init.
            assertTrue(((TableView<?>) node(tabs, "collectionTable")).getItems().isEmpty());

            // Four state calls disable five buttons, so one of these constants governs two
            // buttons. Hide on calibrate also reads as disabled, and clearBoxViaMain stays enabled
            // because only the second empty button was targeted.
            console.getMainModule().setButtonState(MainModule.BTN_START_CONFIG, ConsoleModule.State.Disable);
            console.getMainModule().setButtonState(MainModule.BTN_CALIBRATE, ConsoleModule.State.Hide);
            console.getMainModule().setButtonState(MainModule.BTN_NOTE_COLLECTION, ConsoleModule.State.Disable);
            console.getCashStoreModule().setButtonState(CashModule.BTN_EMPTY_SELECTED2, ConsoleModule.State.Disable);
            for (String id : new String[] {"configure", "runConf", "calibrate", "collectCash", "clearBoxViaSecond"}) {
                assertTrue(((Button) node(tabs, id)).isDisabled(), id);
            }
            assertFalse(((Button) node(tabs, "clearBoxViaMain")).isDisabled());
            // Visible undoes the earlier Hide and enables calibrate again.
            console.getMainModule().setButtonState(MainModule.BTN_CALIBRATE, ConsoleModule.State.Visible);
            assertFalse(((Button) node(tabs, "calibrate")).isDisabled());
            // The main, queue and log modules all expose one progress bar, the node with id
            // progressBar.
            assertSame(console.getMainModule().getProgressBar(), console.getQueueModule().getProgressBar());
            assertSame(Fx.find(root, "progressBar"), console.getLogModule().getProgressBar());
        });
    }
}

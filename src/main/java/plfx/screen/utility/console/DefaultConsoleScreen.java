/*
 * Adapts a DefaultConsoleTemplate to the ConsoleScreen interface by handing out one module object
 * for each console area (main, cash store, collections, CVD, modem, log, info, KKM, queue). Each
 * module is an inner class that writes straight into the template's controls: it fills tables and
 * combo boxes from new observable lists, sets label texts and passes listener registration to the
 * template. Tab and button states from every module go through the two shared setState helpers at
 * the end, which either disable a control or, for a tab set to Hide, remove it from the tab pane.
 * The constructor copies the tabs present at creation and installs the device-state row renderer;
 * init then reselects the first tab and clears the collection table.
 */
package plfx.screen.utility.console;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.Tab;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.util.Callback;

import plfx.Options;
import plfx.screen.FxScreenTemplate;

class DefaultConsoleScreen implements ConsoleScreen {

    private final DefaultConsoleTemplate template;
    /**
     * Single log area wrapping the template's log text area; the log module returns this same
     * instance on every call.
     */
    private final LogArea logArea;
    /**
     * Separate copy of the tab list taken at construction, so tabs later removed from the pane by
     * a Hide state are still listed here.
     */
    private final List<Tab> originalTabs;

    /**
     * The modules are created by field initializers, before the constructor assigns template; this
     * works because each module reads the enclosing template field only when one of its methods is
     * called.
     */
    private final MainModule mainModule = new LocalMainModule();
    private final KkmModule kkmModule = new LocalKkmModule();
    private final CashModule cashModule = new LocalCashModule();
    private final CvdModule cvdModule = new LocalCvdModule();
    private final ModemModule modemModule = new LocalModemModule();
    private final CollectionModule collectionModule = new LocalCollectionModule();
    private final LogModule logModule = new LocalLogModule();
    private final InfoModule infoModule = new LocalInfoModule();
    private final QueueModule queueModule = new LocalQueueModule();

    public DefaultConsoleScreen(DefaultConsoleTemplate template) {
        // A null template fails at once with a NullPointerException carrying the given message,
        // instead of failing later inside a module call.
        this.template = Objects.requireNonNull(template, "DefaultConsoleTemplate");
        this.logArea = new TextLogArea(template.getLogTextArea());
        this.originalTabs = new LinkedList<>();
        // addAll copies the tab references into the new list, so removals from the pane's own tab
        // list leave this list unchanged.
        originalTabs.addAll(template.getTabPane().getTabs());
        template.getDevStateTable().setRowFactory(new DeviceRowRender());
    }

    @Override
    public void init() {
        // Index 0 is whatever tab is first in the pane now; if a Hide state removed the first tab,
        // the next one is selected.
        template.getTabPane().getSelectionModel().select(0);
        // Clears the items of the table's current list; setCollections replaces that list outright
        // rather than clearing it.
        template.getCollectionTable().getItems().clear();
    }

    /**
     * Each getter returns the one module instance made with this screen, so repeated calls share
     * the same object.
     */
    @Override public FxScreenTemplate getTemplate() { return template; }
    @Override public MainModule getMainModule() { return mainModule; }
    @Override public CashModule getCashStoreModule() { return cashModule; }
    @Override public LogModule getLogModule() { return logModule; }
    @Override public CollectionModule getCollectionModule() { return collectionModule; }
    @Override public CvdModule getCvdModule() { return cvdModule; }
    @Override public ModemModule getModemModule() { return modemModule; }
    @Override public InfoModule getInfoModule() { return infoModule; }
    @Override public KkmModule getKkmModule() { return kkmModule; }
    @Override public QueueModule getQueueModule() { return queueModule; }

    /**
     * Colours device rows by state. A non-zero error code takes priority over a warning. Each
     * branch removes both classes before adding its own, so a row holds error, warning or
     * neither, once and never both.
     */
    private static final class DeviceRowRender
        implements Callback<TableView<DeviceStateRecord>, TableRow<DeviceStateRecord>> {

        /**
         * The table calls this once for each row it builds, and rows are reused for different
         * records, so updateItem must reset the state classes on every call rather than only add
         * them.
         */
        @Override
        public TableRow<DeviceStateRecord> call(final TableView<DeviceStateRecord> param) {
            TableRow<DeviceStateRecord> row = new TableRow<DeviceStateRecord>() {
                @Override
                protected void updateItem(DeviceStateRecord record, boolean empty) {
                    // The superclass call must come first so that the row's item and empty flag
                    // are updated before styling.
                    super.updateItem(record, empty);
                    String warning;
                    // Rows with no record lose both state classes, as a record without error or
                    // warning does.
                    if (record != null) {
                        warning = record.getWarning();
                        // An error code such as 5 gives the error class even when the warning text
                        // is also non-empty.
                        if (record.getErrorCode() != 0) {
                            getStyleClass().removeAll("device-state-warning", "device-state-error");
                            getStyleClass().add("device-state-error");
                        } else if (warning != null && !record.getWarning().isEmpty()) {
                            getStyleClass().removeAll("device-state-error", "device-state-warning");
                            getStyleClass().add("device-state-warning");
                        } else {
                            // A single remove of each class is enough, because no branch ever adds
                            // a class twice.
                            getStyleClass().remove("device-state-error");
                            getStyleClass().remove("device-state-warning");
                        }
                    } else {
                        getStyleClass().removeAll("device-state-error", "device-state-warning");
                    }
                }
            };
            return row;
        }
    }

    private class LocalQueueModule implements QueueModule {

        @Override
        public void setFinancialQueueItems(List<FinancialQueueItem> items) {
            // The new observable list holds the elements of items, so later changes to the
            // caller's list do not reach the table.
            ObservableList<FinancialQueueItem> list
                    = FXCollections.observableArrayList(items);
            // The size label shows the count passed in, e.g. three items gives the text "3".
            template.getQueueSize().setText(String.valueOf(items.size()));
            template.getQueueTable().setItems(list);
        }

        @Override
        public void setTabState(State state) {
            setState(template.getQueueTab(), state);
        }

        /**
         * The queue area handles no buttons here, so every button id is ignored.
         */
        @Override
        public void setButtonState(int buttonId, State state) {
            // --- none
        }

        @Override
        public ProgressBar getProgressBar() {
            // All modules return the template's one progress bar, so progress set through any
            // module shows in the same bar.
            return template.getProgressBar();
        }
    }

    private class LocalInfoModule implements InfoModule {

        @Override
        public void setDeviceInfo(List<DeviceStateRecord> items) {
            // The device table is given a new list on each call, and the row factory set in the
            // constructor colours its rows.
            template.getDevStateTable().setItems(FXCollections.observableArrayList(items));
        }

        @Override
        public void setTabState(State state) {
            setState(template.getStateTab(), state);
        }

        @Override
        public void setButtonState(int buttonId, State state) {
            // -- none
        }

        @Override
        public ProgressBar getProgressBar() {
            return template.getProgressBar();
        }
    }

    private class LocalLogModule implements LogModule {

        @Override
        public LogArea getLogArea() {
            return logArea;
        }

        @Override
        public void setListener(Listener listener) {
            // Every module's setListener passes to the same template.setListener call.
            template.setListener(listener);
        }

        @Override
        public void setTabState(State state) {
            setState(template.getLogTab(), state);
        }

        @Override
        public void setButtonState(int buttonId, State state) {
            // --- none
        }

        @Override
        public ProgressBar getProgressBar() {
            return template.getProgressBar();
        }
    }

    private class LocalCollectionModule implements CollectionModule {

        @Override
        public void setCollections(TableModel model) {
            final ObservableList<TableModel.Row> list = FXCollections
                    .observableArrayList(model != null ? model.getRows() : new LinkedList<>());
            template.getCollectionTable().setItems(list);
            // The first row is selected after each refresh, so a selection index from the previous
            // contents does not carry over.
            template.getCollectionTable().getSelectionModel().select(0);
        }

        @Override
        public void setTabState(State state) {
            setState(template.getCcopyTab(), state);
        }

        @Override
        public void setButtonState(int buttonId, State state) {
            // --- none
        }

        @Override
        public void setListener(Listener listener) {
            template.setListener(listener);
        }

        @Override
        public ProgressBar getProgressBar() {
            return template.getProgressBar();
        }
    }

    private class LocalCvdModule implements CvdModule {

        @Override
        public void setCvdState(String state) {
            // The CVD values arrive as ready-made strings and are shown as given, with no
            // formatting here.
            template.getCvdState().setText(state);
        }

        @Override
        public void setCvdCount(String count) {
            template.getCvdCount().setText(count);
        }

        @Override
        public void setRejectCvdCount(String count) {
            template.getCvdRejectCount().setText(count);
        }

        @Override
        public void setTabState(State state) {
            setState(template.getCvdTab(), state);
        }

        @Override
        public void setButtonState(int buttonId, State state) {
            // --- none
        }

        @Override
        public ProgressBar getProgressBar() {
            return template.getProgressBar();
        }

        @Override
        public void setListener(Listener listener) {
            template.setListener(listener);
        }
    }

    private class LocalModemModule implements ModemModule {

        @Override
        public TextField getModemRequest() {
            // The modem text fields themselves are returned, so callers read and write them
            // directly.
            return template.getModemRequest();
        }

        @Override
        public TextField getModemText() {
            return template.getModemText();
        }

        @Override
        public void setSmsList(List<SmsRecord> items) {
            // The SMS table gets a fresh list on each call, replacing the rows shown before.
            template.getModemSmsTable().setItems(FXCollections.observableArrayList(items));
        }

        @Override
        public void setListener(Listener listener) {
            template.setListener(listener);
        }

        @Override
        public void setTabState(State state) {
            setState(template.getModemTab(), state);
        }

        @Override
        public void setButtonState(int buttonId, State state) {
            // --- none
        }

        @Override
        public ProgressBar getProgressBar() {
            return template.getProgressBar();
        }
    }

    private class LocalKkmModule implements KkmModule {

        @Override
        public void setListener(Listener listener) {
            template.setListener(listener);
        }

        @Override
        public void setTabState(State state) {
            setState(template.getKkmTab(), state);
        }

        @Override
        public void setButtonState(int buttonId, State state) {
            // --- none
        }

        @Override
        public ProgressBar getProgressBar() {
            return template.getProgressBar();
        }
    }

    private class LocalMainModule implements MainModule {

        @Override
        public void setListener(Listener listener) {
            template.setListener(listener);
        }

        @Override
        public void setTabState(State state) {
            setState(template.getMainTab(), state);
        }

        @Override
        public ProgressBar getProgressBar() {
            return template.getProgressBar();
        }

        @Override
        public void setButtonState(int buttonId, State state) {
            // Ids that match none of the constants are ignored and nothing changes.
            if (buttonId == BTN_TEST_PRINTER) {
                setState(template.getTestPrinter(), state);
            } else if (buttonId == BTN_TEST_NETWORK) {
                setState(template.getTestConnect(), state);
            } else if (buttonId == BTN_CHECK_BALANCE) {
                setState(template.getCheckBalance(), state);
            } else if (buttonId == BTN_CALIBRATE) {
                setState(template.getCalibrate(), state);
            } else if (buttonId == BTN_OPEN_CTRL_PANEL) {
                setState(template.getOpenPanel(), state);
            } else if (buttonId == BTN_MINIMIZE_SOFTWARE) {
                setState(template.getMinimize(), state);
            } else if (buttonId == BTN_RESTART_SOFTWARE) {
                setState(template.getRebootSoftware(), state);
            } else if (buttonId == BTN_CLOSE_SOFTWARE) {
                setState(template.getTurnoffSoftware(), state);
            } else if (buttonId == BTN_REBOOT_TERMINAL) {
                setState(template.getRebootTerminal(), state);
            } else if (buttonId == BTN_POWEROFF_TERMINAL) {
                setState(template.getTurnoffTerminal(), state);
            } else if (buttonId == BTN_UPDATE_BUTTON) {
                setState(template.getUpdateNetwork(), state);
            } else if (buttonId == BTN_LOCAL_UPDATE_BUTTON) {
                setState(template.getUpdateMedia(), state);
            } else if (buttonId == BTN_START_CONFIG) {
                // One id drives two buttons, so the configure and run-configuration buttons always
                // share the same state.
                setState(template.getConfigure(), state);
                setState(template.getRunConf(), state);
            } else if (buttonId == BTN_JAVA_UPDATE) {
                setState(template.getUpdateJava(), state);
            } else if (buttonId == BTN_NOTE_COLLECTION) {
                setState(template.getCollectCash(), state);
            } else if (buttonId == BTN_COIN_COLLECTION) {
                setState(template.getCollectCoin(), state);
            }
        }
    }

    private class LocalCashModule implements CashModule {

        @Override
        public void setTabState(State state) {
            setState(template.getStoreTab(), state);
        }

        @Override
        public void setButtonState(int buttonId, State state) {
            // As in the main module, an id outside these five constants is ignored.
            if (buttonId == BTN_REFILL_SELECTED) {
                setState(template.getBoxRefillButton(), state);
            } else if (buttonId == BTN_COLLECT_SELECTED) {
                setState(template.getBoxCollectionButton(), state);
            } else if (buttonId == BTN_ALL_COLLECT_SELECTED) {
                setState(template.getAllBoxCollectionButton(), state);
            } else if (buttonId == BTN_EMPTY_SELECTED1) {
                setState(template.getBoxClearViaMainButton(), state);
            } else if (buttonId == BTN_EMPTY_SELECTED2) {
                setState(template.getBoxClearViaSecondButton(), state);
            }
        }

        @Override
        public void setStores(SelectorModel model) {
            final ComboBox<SelectorModel.Item> selector = template.getCbStore();
            // The old items are cleared even for a null model, which leaves the combo box empty
            // with its disabled flag unchanged.
            selector.getItems().clear();
            if (model != null) {
                selector.getItems().addAll(model.getItems());
                // Clearing the selection first makes the following select set the item afresh, so
                // selection listeners see a change even when the model's selected item equals the
                // one shown before.
                selector.getSelectionModel().select(null);
                selector.getSelectionModel().select(model.getSelectedItem());
                // The disabled flag is taken from the model on every call, so an enabled model
                // re-enables a box that an earlier model disabled.
                selector.setDisable(model.isDisabled());
            }
        }

        @Override
        public void setBoxes(SelectorModel model) {
            final ComboBox<SelectorModel.Item> selector = template.getCbBoxes();
            // The box selector is filled the same way as the store selector, by clearing, adding
            // and then reselecting.
            selector.getItems().clear();
            if (model != null) {
                selector.getItems().addAll(model.getItems());
                selector.getSelectionModel().select(null);
                selector.getSelectionModel().select(model.getSelectedItem());
                selector.setDisable(model.isDisabled());
            }
        }

        @Override
        public void setStoreContent(TableModel model) {
            final ObservableList<TableModel.Row> list = FXCollections
                    .observableArrayList(model != null ? model.getRows() : new LinkedList<>());
            template.getTotalDenoninationsTable().setItems(list);
            template.getTotalDenoninationsTable().getSelectionModel().select(0);
        }

        @Override
        public void setBoxContent(TableModel model, String lastCollect, String lastRefill) {
            final ObservableList<TableModel.Row> list = FXCollections
                    .observableArrayList(model != null ? model.getRows() : new LinkedList<>());
            template.getBoxTable().setItems(list);
            template.getBoxTable().getSelectionModel().select(0);
            // The last collection and refill texts are set as given, and their labels are updated
            // even when the model is null.
            template.getBoxEmptyDate().setText(lastCollect);
            template.getBoxRefillDate().setText(lastRefill);
        }

        @Override
        public ProgressBar getProgressBar() {
            return template.getProgressBar();
        }

        @Override
        public void setListener(Listener listener) {
            template.setListener(listener);
        }
    }

    /**
     * With state Hide, the tab is removed from the pane, and this method never adds it back; a
     * later state only changes the disabled flag of the detached tab. Any other state disables the
     * tab unless it is Visible, e.g. a tab set to a non-Visible, non-Hide state stays in the pane
     * but cannot be used.
     */
    private void setState(Tab tab, ConsoleModule.State state) {
        if (tab != null && state != null) {
            if (state == ConsoleModule.State.Hide) {
                template.getTabPane().getTabs().remove(tab);
            } else {
                tab.setDisable(!ConsoleModule.State.Visible.equals(state));
            }
        } else {
            // A null tab or null state changes nothing and only writes an error to the GUI log.
            Options.GUI.error("Tabs is null");
        }
    }

    /**
     * Buttons have no Hide case: Hide disables a button like any other state that is not Visible.
     */
    private void setState(Button button, ConsoleModule.State state) {
        if (button != null && state != null) {
            button.setDisable(!ConsoleModule.State.Visible.equals(state));
        } else {
            Options.GUI.error("Button is null");
        }
    }
}

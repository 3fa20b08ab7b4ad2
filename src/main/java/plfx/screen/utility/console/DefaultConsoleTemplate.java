/*
 * Drives a JavaFX console screen made of several tabs of buttons, tables, labels and selectors.
 * The fields marked @FXML are filled from markup, and init() then does four things: it maps table
 * columns to record properties, binds column and button widths to their tables' widths, installs a
 * style-aware row factory on two tables, and makes the two combo boxes run the chosen item's
 * action. Other code fills and reads the controls through the getters. Each markup event handler
 * forwards to one of seven module listeners, which start as default adapter objects and are
 * swapped through the setListener overloads.
 */
package plfx.screen.utility.console;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.util.Callback;

import plfx.element.FxInitException;
import plfx.screen.BaseFxScreenTemplate;

/**
 * Console controller. Controls UI)
 */
class DefaultConsoleTemplate extends BaseFxScreenTemplate implements ConsoleTemplate {

    /**
     * Each listener starts as a default adapter instance, so every handler below has a non-null
     * target before any setListener call. The setListener overloads refuse null, so these fields
     * never become null.
     */
    private MainModule.Listener mainModuleListener = new MainModuleAdapter();
    private CashModule.Listener cashStoreModuleListener = new CashModuleAdapter();
    private LogModule.Listener logModuleListener = new LogModuleAdapter();
    private KkmModule.Listener kkmModuleListener = new KkmModuleAdapter();
    private ModemModule.Listener modemModuleListener = new ModemModuleAdapter();
    private CvdModule.Listener cvdModuleListener = new CvdModuleAdapter();
    private CollectionModule.Listener collectionModuleListener = new CollectionModuleAdapter();

    @FXML
    private TabPane tabPane;
    @FXML
    private Tab mainTab;
    @FXML
    private Tab kkmTab;
    @FXML
    private Tab ccopyTab;
    @FXML
    private Tab modemTab;
    @FXML
    private Tab logTab;
    @FXML
    private Tab stateTab;
    @FXML
    private Tab cvdTab;
    @FXML
    private Tab queueTab;
    @FXML
    private Tab storeTab;
    @FXML
    private Button collectCash;
    @FXML
    private Button minimize;
    @FXML
    private Button collectCoin;
    @FXML
    private Button rebootSoftware;
    @FXML
    private Button testPrinter;
    @FXML
    private Button turnoffSoftware;
    @FXML
    private Button testConnect;
    @FXML
    private Button rebootTerminal;
    @FXML
    private Button testBillValidator;
    @FXML
    private Button checkBalance;
    @FXML
    private Button turnoffTerminal;
    @FXML
    private Button calibrate;
    @FXML
    private Button updateNetwork;
    @FXML
    private Button openPanel;
    @FXML
    private Button openOSK;
    @FXML
    private Button updateMedia;
    @FXML
    private Button configure;
    @FXML
    private Button runConf;
    @FXML
    private Button updateJava;
    @FXML
    private Button cvdAdd;
    @FXML
    private Button cvdRemove;
    @FXML
    private Button cvdBoxClear;
    @FXML
    private Button cvdTest;
    @FXML
    private Button refillBox;
    @FXML
    private Button collectionBox;
    @FXML
    private Button collectionAllBox;
    @FXML
    private Button clearBoxViaMain;
    @FXML
    private Button clearBoxViaSecond;

    @FXML
    private TextArea logTextArea;
    @FXML
    private TableView<TableModel.Row> collectionTable;
    @FXML
    private TableView<FinancialQueueItem> financialTable;
    @FXML
    private TableColumn<TableModel.Row, String> collectionId;
    @FXML
    private TableColumn<TableModel.Row, String> collectionType;
    @FXML
    private TableColumn<TableModel.Row, String> collectionDevice;
    @FXML
    private TableColumn<TableModel.Row, String> collectionBoxNum;
    @FXML
    private TableColumn<TableModel.Row, String> collectionDate;
    @FXML
    private TableColumn<TableModel.Row, String> collectionSum;
    /**
     * The box and deviceItem columns use the same TableModel.Row type as the collection table, but
     * init() maps its generic properties to different meanings for them.
     */
    @FXML
    private TableColumn<TableModel.Row, String> boxItemNominal;
    @FXML
    private TableColumn<TableModel.Row, String> boxItemCount;
    @FXML
    private TableColumn<TableModel.Row, String> boxItemSum;
    @FXML
    private TableColumn<TableModel.Row, String> boxItemCurrency;
    @FXML
    private TableColumn<TableModel.Row, String> deviceItemNominal;
    @FXML
    private TableColumn<TableModel.Row, String> deviceItemCount;
    @FXML
    private TableColumn<TableModel.Row, String> deviceItemSum;
    @FXML
    private TableColumn<TableModel.Row, String> deviceItemCurrency;
    @FXML
    private TableColumn<FinancialQueueItem, String> financialId;
    @FXML
    private TableColumn<FinancialQueueItem, String> financialAccount;
    @FXML
    private TableColumn<FinancialQueueItem, String> financialDate;
    @FXML
    private TableColumn<FinancialQueueItem, String> financialSum;

    @FXML
    private Label cvdState;
    @FXML
    private Label cvdCount;
    @FXML
    private Label cvdRejectCount;
    @FXML
    private Label queueSize;
    @FXML
    private Label terminalStateLbl;
    @FXML
    private Label terminalRecommendLbl;
    @FXML
    private Label testwer;
    @FXML
    private Label boxRefillDate;
    @FXML
    private Label boxEmptyDate;

    /**
     * Items in both selectors carry their own action, which init() runs when the selected value
     * changes.
     */
    @FXML
    private ComboBox<SelectorModel.Item> cbStores;
    @FXML
    private ComboBox<SelectorModel.Item> cbBoxes;

    @FXML
    private TextField modemRequest;
    @FXML
    private TextField modemText;

    @FXML
    private TableView<SmsRecord> modemSmsTable;
    @FXML
    private TableColumn<SmsRecord, String> modemSmsId;
    @FXML
    private TableColumn<SmsRecord, String> modemSmsText;
    @FXML
    private TableColumn<SmsRecord, String> modemSmsAddress;
    @FXML
    private TableColumn<SmsRecord, String> modemSmsDate;
    @FXML
    private TableView<DeviceStateRecord> devStateTable;
    @FXML
    private TableView<TableModel.Row> boxTable;
    @FXML
    private TableView<TableModel.Row> totalDenominationsTable;
    @FXML
    private TableColumn<DeviceStateRecord, String> deviceType;
    @FXML
    private TableColumn<DeviceStateRecord, String> deviceName;
    @FXML
    private TableColumn<DeviceStateRecord, String> deviceStatus;
    @FXML
    private TableColumn<DeviceStateRecord, String> deviceWarning;

    public DefaultConsoleTemplate() {
        super("screen.console", "ext");
    }

    @Override
    public void init() throws FxInitException {
        // The base initialisation runs first; every step after it dereferences injected controls
        // and would throw NullPointerException if they were still null.
        super.init();

        // PropertyValueFactory looks for a method named after the property plus Property() on each
        // row object and falls back to a matching getter, leaving the cell empty if neither
        // exists; here property0 is the device, property1 the box number, property2 the id,
        // property3 the type, property4 the date and property5 the sum.
        collectionDevice.setCellValueFactory(new PropertyValueFactory<>("property0"));
        collectionBoxNum.setCellValueFactory(new PropertyValueFactory<>("property1"));
        collectionId.setCellValueFactory(new PropertyValueFactory<>("property2"));
        collectionType.setCellValueFactory(new PropertyValueFactory<>("property3"));
        collectionDate.setCellValueFactory(new PropertyValueFactory<>("property4"));
        collectionSum.setCellValueFactory(new PropertyValueFactory<>("property5"));
        // Each bound width is a fixed fraction of the table's current width and is recomputed on
        // every resize. With a 1000 px table, the device, type and date columns get 200 px, the id
        // column 100 px and the sum column 150 px, while the box-number column is not bound and
        // keeps its own width.
        collectionDevice.prefWidthProperty().bind(collectionTable.widthProperty().multiply(0.2));
        // The two collection buttons also track the table width, a tenth each, so 100 px at 1000
        // px. A bound prefWidth cannot be set directly, so changing these sizes means changing the
        // binding here.
        collectionBox.prefWidthProperty().bind(collectionTable.widthProperty().multiply(0.1));
        collectionAllBox.prefWidthProperty().bind(collectionTable.widthProperty().multiply(0.1));
        collectionId.prefWidthProperty().bind(collectionTable.widthProperty().multiply(0.1));
        collectionType.prefWidthProperty().bind(collectionTable.widthProperty().multiply(0.2));
        collectionDate.prefWidthProperty().bind(collectionTable.widthProperty().multiply(0.2));
        collectionSum.prefWidthProperty().bind(collectionTable.widthProperty().multiply(0.15));
        collectionTable.setEditable(false);

        // SmsRecord must expose key, number, message and date; these four columns get no width
        // bindings and keep their own widths.
        modemSmsId.setCellValueFactory(new PropertyValueFactory<>("key"));
        modemSmsAddress.setCellValueFactory(new PropertyValueFactory<>("number"));
        modemSmsText.setCellValueFactory(new PropertyValueFactory<>("message"));
        modemSmsDate.setCellValueFactory(new PropertyValueFactory<>("date"));

        financialId.setCellValueFactory(new PropertyValueFactory<>("id"));
        financialAccount.setCellValueFactory(new PropertyValueFactory<>("account"));
        financialDate.setCellValueFactory(new PropertyValueFactory<>("date"));
        financialSum.setCellValueFactory(new PropertyValueFactory<>("sum"));
        // The id column takes a tenth of the width and the other three take width/3.34 each, so at
        // 1000 px the total is 100 + 3 × 299.4 = 998.2 px and the columns nearly fill the table.
        // The names match the idProperty(), accountProperty(), dateProperty() and sumProperty()
        // accessors of FinancialQueueItem.
        financialId.prefWidthProperty().bind(financialTable.widthProperty().divide(10.0));
        financialAccount.prefWidthProperty().bind(financialTable.widthProperty().divide(3.34));
        financialDate.prefWidthProperty().bind(financialTable.widthProperty().divide(3.34));
        financialSum.prefWidthProperty().bind(financialTable.widthProperty().divide(3.34));

        ReadOnlyDoubleProperty devStateTableWidth = devStateTable.widthProperty();
        // DeviceStateRecord must expose type, name, state and warning, read through the
        // width-independent factories set here.
        deviceType.setCellValueFactory(new PropertyValueFactory<>("type"));
        deviceName.setCellValueFactory(new PropertyValueFactory<>("name"));
        deviceStatus.setCellValueFactory(new PropertyValueFactory<>("state"));
        deviceWarning.setCellValueFactory(new PropertyValueFactory<>("warning"));
        // The type column takes a fifth and the other three 1/3.75 each, which adds up to the full
        // width, but the warning column is 10 px narrower. At 750 px the widths are 150, 200, 200
        // and 190, totalling 740.
        deviceType.prefWidthProperty().bind(devStateTableWidth.divide(5));
        deviceName.prefWidthProperty().bind(devStateTableWidth.divide(3.75));
        deviceStatus.prefWidthProperty().bind(devStateTableWidth.divide(3.75));
        deviceWarning.prefWidthProperty().bind(devStateTableWidth.divide(3.75).subtract(10));

        // In this table, property0 of a TableModel.Row is the nominal, property1 the currency,
        // property2 the count and property3 the sum.
        boxItemNominal.setCellValueFactory(new PropertyValueFactory<>("property0"));
        boxItemCurrency.setCellValueFactory(new PropertyValueFactory<>("property1"));
        boxItemCount.setCellValueFactory(new PropertyValueFactory<>("property2"));
        boxItemSum.setCellValueFactory(new PropertyValueFactory<>("property3"));
        // The fractions 1/4, 1/5, 1/5 and 7/20 add up to the whole width, and the sum column gives
        // back 5 px. At 400 px the widths are 100, 80, 80 and 135, totalling 395.
        boxItemNominal.prefWidthProperty().bind(boxTable.widthProperty().divide(4));
        boxItemCurrency.prefWidthProperty().bind(boxTable.widthProperty().divide(5));
        boxItemCount.prefWidthProperty().bind(boxTable.widthProperty().divide(5));
        boxItemSum.prefWidthProperty().bind(boxTable.widthProperty().divide(20).multiply(7).subtract(5));

        // The totals table uses the same property mapping and width split as the box table.
        deviceItemNominal.setCellValueFactory(new PropertyValueFactory<>("property0"));
        deviceItemCurrency.setCellValueFactory(new PropertyValueFactory<>("property1"));
        deviceItemCount.setCellValueFactory(new PropertyValueFactory<>("property2"));
        deviceItemSum.setCellValueFactory(new PropertyValueFactory<>("property3"));
        deviceItemNominal.prefWidthProperty().bind(totalDenominationsTable.widthProperty().divide(4));
        deviceItemCurrency.prefWidthProperty().bind(totalDenominationsTable.widthProperty().divide(5));
        deviceItemCount.prefWidthProperty().bind(totalDenominationsTable.widthProperty().divide(5));
        deviceItemSum.prefWidthProperty().bind(totalDenominationsTable.widthProperty().divide(20).multiply(7).subtract(5));

        // Custom TableRows
        totalDenominationsTable.setRowFactory(new BoxTotalRender());
        // Each table gets its own BoxTotalRender, whose rows take their CSS class from the
        // record's style string.
        boxTable.setRowFactory(new BoxTotalRender());

        // Selector onAction event handler
        cbStores.valueProperty().addListener((observable, oldValue, newValue) -> {
            // The listener fires only when the value actually changes, including changes made by
            // code, so choosing the already selected item again does not rerun its action. The
            // item is read from the selection model; it is null when the selection is cleared, and
            // then nothing runs.
            SelectorModel.Item item = cbStores.getSelectionModel().getSelectedItem();
            if ( item != null) {
                item.makeAction();
            }
        });

        // The box selector behaves the same way: a changed, non-null selection runs that item's
        // action.
        cbBoxes.valueProperty().addListener((observable, oldValue, newValue) -> {
            SelectorModel.Item item = cbBoxes.getSelectionModel().getSelectedItem();
            if ( item != null) {
                item.makeAction();
            }
        });
    }

    /**
     * The getters hand out the injected controls themselves, so callers change the screen
     * directly; they return null until the markup has been loaded.
     */
    public Tab getMainTab() {
        return mainTab;
    }

    public Tab getKkmTab() {
        return kkmTab;
    }

    public Tab getCcopyTab() {
        return ccopyTab;
    }

    public Tab getModemTab() {
        return modemTab;
    }

    public Tab getLogTab() {
        return logTab;
    }

    public Tab getStateTab() {
        return stateTab;
    }

    public Tab getCvdTab() {
        return cvdTab;
    }

    public Tab getQueueTab() {
        return queueTab;
    }

    public Tab getStoreTab() {
        return storeTab;
    }

    public Button getCollectCash() {
        return collectCash;
    }

    public Button getMinimize() {
        return minimize;
    }

    public Button getCollectCoin() {
        return collectCoin;
    }

    public Button getRebootSoftware() {
        return rebootSoftware;
    }

    public Button getTestPrinter() {
        return testPrinter;
    }

    public Button getTurnoffSoftware() {
        return turnoffSoftware;
    }

    public Button getTestConnect() {
        return testConnect;
    }

    public Button getRebootTerminal() {
        return rebootTerminal;
    }

    public Button getCheckBalance() {
        return checkBalance;
    }

    public Button getTurnoffTerminal() {
        return turnoffTerminal;
    }

    public Button getCalibrate() {
        return calibrate;
    }

    public Button getUpdateNetwork() {
        return updateNetwork;
    }

    public Button getOpenPanel() {
        return openPanel;
    }

    public Button getOpenOSK() {
        return openOSK;
    }

    public Button getUpdateMedia() {
        return updateMedia;
    }

    public Button getConfigure() {
        return configure;
    }

    public Button getRunConf() {
        return runConf;
    }

    public Button getUpdateJava() {
        return updateJava;
    }

    public TabPane getTabPane() {
        return tabPane;
    }

    public TextArea getLogTextArea() {
        return logTextArea;
    }

    public TableView<TableModel.Row> getCollectionTable() {
        return collectionTable;
    }

    /**
     * progressBar is not declared in this class, so it is inherited from a supertype.
     */
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public Button getCvdAdd() {
        return cvdAdd;
    }

    public Button getCvdRemove() {
        return cvdRemove;
    }

    public Button getCvdBoxClear() {
        return cvdBoxClear;
    }

    public Button getCvdTest() {
        return cvdTest;
    }

    public Label getCvdState() {
        return cvdState;
    }

    public Label getCvdCount() {
        return cvdCount;
    }

    public Label getCvdRejectCount() {
        return cvdRejectCount;
    }

    public Label getQueueSize() {
        return queueSize;
    }

    public Label getBoxRefillDate() {
        return boxRefillDate;
    }

    public Label getBoxEmptyDate() {
        return boxEmptyDate;
    }

    public ComboBox<SelectorModel.Item> getCbStore() {
        return cbStores;
    }

    public ComboBox<SelectorModel.Item> getCbBoxes() {
        return cbBoxes;
    }

    public TableView<TableModel.Row> getBoxTable() {
        return boxTable;
    }

    public TableView<TableModel.Row> getTotalDenoninationsTable() {
        return totalDenominationsTable;
    }

    /**
     * The box buttons are the refillBox, collectionBox, collectionAllBox, clearBoxViaMain and
     * clearBoxViaSecond fields; the two collection buttons have widths bound in init().
     */
    public Button getBoxRefillButton() {
        return refillBox;
    }

    public Button getBoxCollectionButton() {
        return collectionBox;
    }

    public Button getAllBoxCollectionButton() {
        return collectionAllBox;
    }

    public Button getBoxClearViaMainButton() {
        return clearBoxViaMain;
    }

    public Button getBoxClearViaSecondButton() {
        return clearBoxViaSecond;
    }

    /**
     * The queue table is the financialTable field, whose columns init() maps to FinancialQueueItem
     * properties.
     */
    public TableView<FinancialQueueItem> getQueueTable() {
        return financialTable;
    }

    public TextField getModemRequest() {
        return modemRequest;
    }

    public TextField getModemText() {
        return modemText;
    }

    public TableView<SmsRecord> getModemSmsTable() {
        return modemSmsTable;
    }

    public TableView<DeviceStateRecord> getDevStateTable() {
        return devStateTable;
    }

    public Label getTerminalStateLbl() {
        return terminalStateLbl;
    }

    public Label getTerminalRecommendLbl() {
        return terminalRecommendLbl;
    }

    @FXML
    private void onCloseConsole() {
        mainModuleListener.onCloseConsole();
    }

    @FXML
    private void onRunConfigurator() {
        mainModuleListener.onRunConfigurator();
    }

    @FXML
    private void onRestartSoftware() {
        mainModuleListener.onRestartSoftware();
    }

    @FXML
    private void onRestartTerminal() {
        mainModuleListener.onRestartTerminal();
    }

    @FXML
    private void onShutdownSoftware() {
        mainModuleListener.onShutdownSoftware();
    }

    @FXML
    private void onShutdownTerminal() {
        mainModuleListener.onShutdownTerminal();
    }

    @FXML
    private void onUpdateFromMedia() {
        mainModuleListener.onUpdateFromMedia();
    }

    @FXML
    private void onUpdateFromNetwork() {
        mainModuleListener.onUpdateFromNetwork();
    }

    @FXML
    private void onCheckPrinter() {
        mainModuleListener.onCheckPrinter();
    }

    @FXML
    private void onRequestBalance() {
        mainModuleListener.onRequestBalance();
    }

    @FXML
    private void onCheckConnection() {
        mainModuleListener.onCheckConnection();
    }

    /**
     * Coin and note collection go to the cash listener, not the main one.
     */
    @FXML
    private void onCoinMoneyCollection() {
        cashStoreModuleListener.onCoinMoneyCollection();
    }

    @FXML
    private void onCashMoneyCollection() {
        cashStoreModuleListener.onCashMoneyCollection();
    }

    @FXML
    private void onMinimizeWindow() {
        mainModuleListener.onMinimizeWindow();
    }

    @FXML
    private void onTestBillValidator() {
        mainModuleListener.onTestBillValidator();
    }

    @FXML
    private void onClearLogs() {
        logModuleListener.onClearLogs();
    }

    @FXML
    private void onCollectionsRequest() {
        collectionModuleListener.onCollectionsRequest();
    }

    @FXML
    private void onCollectionPrint() {
        // This acts on the row currently selected in the collection table and does nothing when no
        // row is selected; the row's own makeAction decides what happens.
        TableModel.Row record = collectionTable.getSelectionModel().getSelectedItem();
        if (record != null) {
            record.makeAction();
        }
    }

    @FXML
    private void onCalibValidate() {
        mainModuleListener.onCalibValidate();
    }

    @FXML
    private void onOpenPanel() {
        mainModuleListener.onOpenPanel();
    }

    @FXML
    private void onOpenOSK() {
        // The handler name and the listener method differ here: onOpenOSK calls
        // onOpenScreenKeyboard.
        mainModuleListener.onOpenScreenKeyboard();
    }

    @FXML
    private void onJavaUpdate() {
        mainModuleListener.onJavaUpdate();
    }

    @FXML
    private void onCvdAdd() {
        cvdModuleListener.onCvdAdd();
    }

    @FXML
    private void onCvdRemove() {
        cvdModuleListener.onCvdRemove();
    }

    @FXML
    private void onCvdBoxClear() {
        cvdModuleListener.onCvdBoxClear();
    }

    @FXML
    private void onCvdRejectBoxClear() {
        cvdModuleListener.onCvdRejectBoxClear();
    }

    @FXML
    private void onCvdTest() {
        cvdModuleListener.onCvdTest();
    }

    @FXML
    public void onZReport() {
        kkmModuleListener.onZReport();
    }

    @FXML
    public void onXReport() {
        kkmModuleListener.onXReport();
    }

    @FXML
    public void onZReportInMemory() {
        kkmModuleListener.onZReportInMemory();
    }

    @FXML
    public void onTestSell() {
        kkmModuleListener.onTestSell();
    }

    @FXML
    public void onReportFromPeriod() {
        kkmModuleListener.onReportFromPeriod();
    }

    @FXML
    private void onReadAllSms() {
        modemModuleListener.onReadAllSms();
    }

    @FXML
    private void onRemoveAllSms() {
        modemModuleListener.onRemoveAllSms();
    }

    @FXML
    private void onSendRequest() {
        modemModuleListener.onSendRequest();
    }

    @FXML
    private void onNumberFiledClick() {
    }

    @FXML
    private void onModemRequestClick() {
        modemModuleListener.onModemRequest();
    }

    @FXML
    private void obModemTextClick() {
        modemModuleListener.onModemText();
    }

    /**
     * These calls carry no arguments, so any context such as the chosen store or box has to come
     * from state the listener holds or reads.
     */
    @FXML
    private void onCollectSelected() {
        cashStoreModuleListener.onCollectSelected();
    }

    @FXML
    private void onAllCollectSelected() {
        cashStoreModuleListener.onAllCollectSelected();
    }

    @FXML
    private void onRefillSelected() {
        cashStoreModuleListener.onRefillSelected();
    }

    @FXML
    private void onEmptySelected() {
        cashStoreModuleListener.onEmptySelected();
    }

    /**
     * Each overload replaces the single listener for its module, dropping the previous one. Null
     * is refused with a NullPointerException, so handlers never call through null. Java picks the
     * overload by the argument's static type, so an object implementing two of these Listener
     * interfaces needs a cast, and a bare null literal does not compile because the call is
     * ambiguous.
     */
    public void setListener(MainModule.Listener listener) {
        if (listener == null) {
            throw new NullPointerException("Listener is null");
        }
        mainModuleListener = listener;
    }

    public void setListener(CashModule.Listener listener) {
        if (listener == null) {
            throw new NullPointerException("Listener is null");
        }
        cashStoreModuleListener = listener;
    }

    public void setListener(LogModule.Listener listener) {
        if (listener == null) {
            throw new NullPointerException("Listener is null");
        }
        logModuleListener = listener;
    }

    public void setListener(KkmModule.Listener listener) {
        if (listener == null) {
            throw new NullPointerException("Listener is null");
        }
        kkmModuleListener = listener;
    }

    public void setListener(ModemModule.Listener listener) {
        if (listener == null) {
            throw new NullPointerException("Listener is null");
        }
        modemModuleListener = listener;
    }

    public void setListener(CvdModule.Listener listener) {
        if (listener == null) {
            throw new NullPointerException("Listener is null");
        }
        cvdModuleListener = listener;
    }

    public void setListener(CollectionModule.Listener listener) {
        if (listener == null) {
            throw new NullPointerException("Listener is null");
        }
        collectionModuleListener = listener;
    }

    /**
     * Row factory that gives each row the CSS class named by its record's style string.
     */
    private class BoxTotalRender implements Callback<TableView<TableModel.Row>, TableRow<TableModel.Row>> {
        @Override
        public TableRow<TableModel.Row> call(TableView<TableModel.Row> param) {

            TableRow<TableModel.Row> row = new TableRow<TableModel.Row>() {
                // This is taken once, as a copy, when the row is created, because updateItem
                // clears and refills the live style class list; it holds the classes the TableRow
                // constructor set.
                private final String[] plain = getStyleClass().toArray(new String[0]);

                @Override
                protected void updateItem(TableModel.Row record, boolean empty) {
                    // The base updateItem runs first so the row's item and empty state are current
                    // before styling.
                    super.updateItem(record, empty);
                    // Rows are reused while scrolling, so the row's own classes are put back first:
                    // empty rows (null record) and records with a null or empty style keep them.
                    getStyleClass().setAll(plain);
                    if (record != null) {
                        // A non-empty style replaces every class, including the row's own ones, so
                        // CSS written for the default row classes no longer applies to that row; a
                        // style of "total" leaves exactly one class, total.
                        if ( (record.getStyle() != null) && (!record.getStyle().isEmpty()) ) {
                            getStyleClass().clear();
                            getStyleClass().add(record.getStyle());
                        }
                    }
                }
            };

            return row;
        }
    }


}

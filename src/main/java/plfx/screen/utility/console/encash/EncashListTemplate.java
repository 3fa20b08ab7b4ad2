/*
 * Backs the banknote list screen: a read-only table of TableModel rows with four columns, plus
 * refill, add and cancel buttons whose clicks are passed to the listener. Rows and button states
 * are set from outside through the getters. init must follow FXML loading, because it wires the
 * injected columns to the row properties.
 */
package plfx.screen.utility.console.encash;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

import plfx.element.FxInitException;
import plfx.screen.BaseFxScreenTemplate;
import plfx.screen.utility.console.TableModel;

public class EncashListTemplate extends BaseFxScreenTemplate {
    @FXML
    private TableView<TableModel.Row> table;
    @FXML
    private TableColumn<TableModel.Row, String> nominal;
    @FXML
    private TableColumn<TableModel.Row, String> curr;
    @FXML
    private TableColumn<TableModel.Row, String> count;
    @FXML
    private TableColumn<TableModel.Row, String> sum;
    @FXML
    private Button refillButton;
    @FXML
    private Button addItemButton;
    private EncashListScreen.Listener listener;
    public EncashListTemplate() {
        super( "screen.encashlist", "ext");
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        // PropertyValueFactory looks up a getter on TableModel.Row named after each string, so
        // property0 to property3 feed the nominal, currency, count and sum columns in that order.
        // A renamed row getter leaves its column empty.
        nominal.setCellValueFactory(new PropertyValueFactory<>("property0"));
        curr.setCellValueFactory(new PropertyValueFactory<>("property1"));
        count.setCellValueFactory(new PropertyValueFactory<>("property2"));
        sum.setCellValueFactory(new PropertyValueFactory<>("property3"));
        // Each column is bound to a quarter of the table width, so the four columns share it
        // evenly and resize with it. For example, an 800-pixel table gives 200-pixel columns.
        nominal.prefWidthProperty().bind(table.widthProperty().divide(4));
        curr.prefWidthProperty().bind(table.widthProperty().divide(4));
        count.prefWidthProperty().bind(table.widthProperty().divide(4));
        sum.prefWidthProperty().bind(table.widthProperty().divide(4));
        table.setEditable(false);
    }

    public void setListener(EncashListScreen.Listener listener) {
        this.listener = listener;
    }

    @FXML
    private void onAddDenomination(){
        // Each handler does nothing until setListener has been called.
        if ( listener != null ){
            listener.onAddDenomination();
        }
    }

    @FXML
    private void onCancel(){
        if ( listener != null ){
            listener.onCancel();
        }
    }

    @FXML
    private void onRefill(){
        if ( listener != null ){
            listener.onRefill();
        }
    }

    public Button getRefillButton() {
        return refillButton;
    }

    public Button getAddItemButton() {
        return addItemButton;
    }

    public TableView<TableModel.Row> getTable() {
        return table;
    }
}

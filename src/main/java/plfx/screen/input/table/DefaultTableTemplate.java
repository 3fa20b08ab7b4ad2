/*
 * Shows table rows in an FXML TableView and sends the chosen row to a listener when the next
 * button is pressed. setTable replaces the columns, rows and listener, builds one view column per
 * column description, and sets the read-only mode that the next button handler reads later. In
 * read-only mode the table ignores the mouse and the next button submits the first row; otherwise
 * the button stays disabled until a row is selected.
 */
package plfx.screen.input.table;

import java.util.LinkedList;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.TableView;
import javafx.scene.text.Text;

import plfx.element.FxInitException;
import plfx.msg.ScreenElement;
import plfx.msg.TableViewMessageTemplate;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.table.TableColumn;
import ru.softlogic.input.model.field.table.TableItem;

public class DefaultTableTemplate extends BaseTableTemplate {

    @FXML
    private TableView<TableItem> tableView;

    private TableTemplateListener listener;
    private List<TableColumn> columns;
    private List<TableItem> items;
    private Boolean readonly = false;
    /**
     * Pixels taken off the table width before column percentages are applied; it is static, so a
     * change affects every table.
     */
    protected static int SCROLLSIZE = 61;

    public DefaultTableTemplate(String screenId) {
        super(screenId);
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        tableView.setEditable(false);
        tableView.setPlaceholder(new Text(""));
        // The policy refuses every resize request, so columns keep their bound widths.
        tableView.setColumnResizePolicy(
                (TableView.ResizeFeatures p) -> {
                    return false;
                });
        // Enables the next button once any row is selected; nothing here disables it again.
        tableView.getSelectionModel().selectedItemProperty().addListener(
                (InvalidationListener) observable -> {
                    if (tableView.getSelectionModel().getSelectedIndex() >= 0) {
                        setButtonState(true);
                    }
                });

        nextBtn.setListener(() -> {
            if (listener != null) {
                // A read-only table always submits its first item, or no item when it is empty.
                if (readonly) {
                    listener.onSelect(items.isEmpty() ? null : items.get(0));
                } else {
                    listener.onSelect(tableView.getSelectionModel().getSelectedItem());
                }
            }
        });
    }

    private void setButtonState(boolean active) {
        nextBtn.setDisable(!active);
    }

    @Override
    public void setTable(List<TableColumn> columns, List<TableItem> items,
            Boolean readonly, TableTemplateListener listener, String emptyText) {
        this.columns = columns;
        this.items = items;
        this.listener = listener;
        this.readonly = readonly;

        // Title bindings from earlier columns are dropped, since the columns are rebuilt below.
        getDynamicElements().clear();
        tableView.setMouseTransparent(readonly);
        
        // Read-only tables can submit at once; editable ones wait for a selection.
        setButtonState(readonly);

        tableView.getColumns().clear();
        // A null emptyText keeps the placeholder from earlier calls.
        if (emptyText != null) {
            tableView.setPlaceholder(new Text(emptyText));
        }

        ObservableList<TableItem> data = FXCollections.<TableItem>observableArrayList(items);

        LinkedList<javafx.scene.control.TableColumn<TableItem, String>> cols = new LinkedList<>();
        for (TableColumn tc : this.columns) {            
            javafx.scene.control.TableColumn<TableItem, String> col = new javafx.scene.control.TableColumn<>();
            // Columns with a title id get their text through a dynamic element; the others get the
            // plain title.
            if (tc.getTitleid() != null) {
                getDynamicElements().add(new ScreenElement(new TableViewMessageTemplate(col, "$lu.get(\"" + tc.getTitleid() + "\")")));
            } else {
                col.setText(tc.getTitle());
            }
            // The key picks each row's element for this column. The width bound below works out as
            // (table width - 61) * width / 100, so a 661-pixel table and width 50 give 300 pixels.
            final String id = tc.getKey();

            // column width is a percentage of the table width minus the scrollbar
            col.prefWidthProperty().bind(tableView.widthProperty().add(-SCROLLSIZE).multiply(tc.getWidth()/100.0));
            // A cell shows the element's value title when one is set, else its raw value, and an
            // empty string when the row has no element for the key.
            col.setCellValueFactory((javafx.scene.control.TableColumn.CellDataFeatures<TableItem, String> cellData)->{
                InputElement ie = cellData.getValue().getElements().get(id);
                if(ie != null){
                    if(ie.getValueTitle() != null) {
                        return new SimpleStringProperty(cellData.getValue().getElements().get(id).getValueTitle());
                    }
                    return new SimpleStringProperty(cellData.getValue().getElements().get(id).getValue());
                }
                return new SimpleStringProperty("");
            });
            cols.add(col);
        }
        tableView.getColumns().addAll(cols);
        tableView.setItems(data);
    }

    @Override
    public void selectItem(TableItem item) {
        // The item is found by equals; an item not in the table leaves the selection unchanged.
        int itemIndex = tableView.getItems().indexOf(item);
        if (itemIndex >= 0) {
            tableView.getSelectionModel().clearAndSelect(itemIndex);
        }
    }
}

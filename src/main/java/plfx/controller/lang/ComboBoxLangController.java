package plfx.controller.lang;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;

/**
 * Drives a language ComboBox injected from FXML. initialize must run before init, because _init
 * fills the box and selects the current language. The cell factory adds a style class to the cells
 * of the first and last languages, and each user selection is stored and passed on to the
 * listener.
 */
public class ComboBoxLangController extends BaseLangController implements Initializable, EventHandler<ActionEvent> {

    @FXML
    private ComboBox<Lang> langBox;

    private Lang first, last;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        if (langBox == null) {
            throw new IllegalArgumentException("ComboBox with fx:id='langBox' is not found");
        }
        langBox.setOnAction(this);
        // покрасить первый и последний элементы комбобокса в другой цвет (css)
        langBox.setCellFactory((ListView<Lang> listView) -> {
            return new ListCell<Lang>() {

                @Override
                protected void updateItem(Lang item, boolean empty) {
                    super.updateItem(item, empty);
                    // Cells are reused for different items, so both marker classes are removed
                    // before deciding again; otherwise a cell would keep a stale first or last
                    // style.
                    getStyleClass().remove("list-cell-first");
                    getStyleClass().remove("list-cell-last");
                    if (item != null) {
                        setText(item.toString());
                        // With a single language, first and last are equal, and only
                        // list-cell-first is applied.
                        if (item.equals(first)) {
                            getStyleClass().add("list-cell-first");
                        } else if (item.equals(last)) {
                            getStyleClass().add("list-cell-last");
                        }
                    } else {
                        setText(null);
                    }
                }
            };
        });
    }

    @Override
    protected void _init() {
        first = langs.get(0);
        last = langs.get(langs.size() - 1);
        langBox.setItems(langs);
        langBox.getSelectionModel().select(selected);
    }

    /**
     * Listener
     */
    @Override
    public void handle(ActionEvent event) {
        selected = langBox.getSelectionModel().getSelectedItem();
        notifyListeners(selected);
    }
}

/*
 * Shows selector items in a list view and confirms the choice with the template's next button.
 * init installs the cell renderer, enables next once a click leaves a row selected, and makes next
 * report the selected item to the listener. setItems loads a new list with next disabled, and
 * select preselects a row by index.
 */
package plfx.screen.input.selector;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.MultipleSelectionModel;

import plfx.element.FxInitException;

import ru.softlogic.input.model.field.selector.SelectorItem;

public class ListSelectorTemplate extends BaseSelectorTemplate {

    @FXML
    private ListView<SelectorItem> listView;
    private SelectorTemplateListener listener;

    public ListSelectorTemplate(String screenId, String bundleId) {
        super(screenId, bundleId);
    }

    @Override
    public void init() throws FxInitException {
        super.init();

        MultipleSelectionModel<SelectorItem> model = listView.getSelectionModel();
        // Cells show the item title and are disabled for disabled or empty rows.
        listView.setCellFactory((param) -> new ListCellImpl());
        listView.setOnMouseClicked((event) -> {
            if (model.getSelectedIndex() >= 0)
                setButtonState(true);
        });
        nextBtn.setListener(() -> {
            if (listener != null)
                listener.onSelect(model.getSelectedItem());
        });
    }

    public void setItems(List<SelectorItem> items, SelectorTemplateListener listener) {
        this.listener = listener;
        // Disabled until a row is chosen, so next is not pressed before anything is selected.
        setButtonState(false);

        listView.getItems().clear();
        // The list view gets its own observable list holding the items.
        listView.setItems(FXCollections.observableArrayList(items));
        listView.getSelectionModel().clearSelection();
    }

    public void select(List<Integer> indexes) {
        int selectedIdx = -1;
        if (indexes != null && !indexes.isEmpty()) {
            Integer idx = indexes.get(0);
            selectedIdx = idx == null ? -1 : idx;
        }
        listView.getSelectionModel().clearSelection();
        // An index of -1 or one outside the list leaves no row selected, and then next is not
        // enabled here.
        listView.getSelectionModel().select(selectedIdx);
        if (listView.getSelectionModel().getSelectedIndex() >= 0) {
            setButtonState(true);
        }
    }

    private void setButtonState(boolean active) {
        nextBtn.setDisable(!active);
    }

    private static class ListCellImpl extends ListCell<SelectorItem> {

        @Override
        protected void updateItem(SelectorItem s, boolean empty) {
            super.updateItem(s, empty);
            if (s != null) {
                setText(s.getTitle());
                // Disabled items stay visible, but their row does not take clicks.
                setDisable(!s.isEnable());
            } else {
                setText(null);
                // Empty rows below the items get no text and are disabled.
                setDisable(true);
            }
        }

    }
}

/*
 * Presents a selector field as a ComboBox of localized item titles, where the combo index matches
 * the index into the field's item list. The constructor restores an earlier choice by matching
 * both value and title of an InputElement, then falls back to the field's preselected index, and
 * otherwise leaves nothing selected. Each combo action only notifies the listener; focus is taken
 * on mouse press and reported without a model or keyboard. putData writes the chosen item under
 * the field id and also spreads any data attached to that item into the same map.
 */
package plfx.screen.input.group;

import java.util.Map;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Control;

import plfx.msg.MessageProcessor;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.selector.SelectorItem;

public class SelectorInputComponent implements InputComponent, EventHandler<ActionEvent> {

    protected final SelectorField field;
    protected ComboBox<String> component;
    private InputComponentListener listener;
    private int index;
    protected boolean selected;
    protected boolean warning;
    protected boolean valid;

    public SelectorInputComponent(final ComboBox<String> component, final SelectorField field, Object value, InputComponentListener listener, int index) {

        this.component = component;
        this.field = field;
        this.listener = listener;
        this.index = index;

        component.getStyleClass().add("element-combobox");
        component.setVisibleRowCount(10);

        InputElement ie = null;
        if (value != null && value instanceof InputElement)
            ie = (InputElement) value;
        // Index of the item matching the incoming element; stays -1 when none matches.
        int select = -1;

        component.getItems().clear();
        for (int i = 0; i < field.getItems().size(); i++) {
            SelectorItem si = field.getItems().get(i);
            // Titles are added in item order so that combo index and item index line up; the
            // lookup gets the title id together with the item's own title.
            String title = MessageProcessor.getFormMessage(si.getTitleId(), si.getTitle());
            component.getItems().add(title);
            // Value and title must both match, and the title compared is the item's raw title, not
            // the localized one; if several items match, the last one wins.
            if (ie != null && ie.getValue() != null && ie.getValue().equals(si.getValue()) &&
                    ie.getValueTitle() != null && ie.getValueTitle().equals(si.getTitle()))
                select = i;
        }

        if (select >= 0)
            component.getSelectionModel().select(select);
        else if (field.getSelectedIndex() != null && field.getSelectedIndex() < component.getItems().size())
            component.getSelectionModel().select(field.getSelectedIndex());
        else
            component.getSelectionModel().clearSelection();

        component.setOnAction(this);
        component.setOnMousePressed(event -> getFocus());
        updateStyle();
    }

    @Override
    public boolean isValid() {
        // Only a selection is needed; unlike the label components, this method never sets the
        // warning.
        valid = component.getSelectionModel().getSelectedItem() != null;
        return valid;
    }

    @Override
    public void putData(Map<String, Object> data) {
        int selectedIndex = component.getSelectionModel().getSelectedIndex();
        // With nothing selected the map is left untouched, so any earlier entry under the field id
        // remains.
        if (selectedIndex >= 0) {
            SelectorItem si = field.getItems().get(selectedIndex);
            data.put(field.getId(), new InputElement(field.getId(), field.getTitle(),
                    field.getTitleId(), si.getValue(), si.getTitle(), field.getFlags()));

            // Each element of the item's data is stored under its own key, nested data under its
            // id and a sum under "#sum", so these can replace entries that other components put in
            // the same map.
            if (si.getData() != null) {
                Data d = si.getData();
                if (d != null && d.getElements() != null) {
                    for (InputElement el : d.getElements())
                        data.put(el.getKey(), el);

                    if (d.getNestedData() != null)
                        data.put(d.getNestedData().getId(), d.getNestedData().getData());
                    if (d.getSum() != null)
                        data.put("#sum", d.getSum());
                }
            }
        }
    }

    @Override
    public final void getFocus() {
        selected = true;
        // Null model and keyboard are passed, as a combo takes no typed input.
        listener.onSelect(this, null, null);
        updateStyle();
    }

    @Override
    public void onLostFocus() {
        selected = false;
        updateStyle();
    }

    /**
     * Sets only the field; component and listener stay null, so focus, styling and data exchange
     * need the other constructor.
     */
    public SelectorInputComponent(SelectorField field) {
        this.field = field;
    }

    @Override
    public String toString() {
        return "SelectorInputComponent{" + "field=" + field + '}';
    }

    @Override
    public void setWarning(boolean warning) {
        this.warning = warning;
        updateStyle();
    }

    @Override
    public void handle(ActionEvent t) {
        // User picks and selections made in code both end up here; the selection itself is read
        // later by isValid and putData.
        listener.onChange();
    }

    @Override
    public int getIndex() {
        return index;
    }

    private void updateStyle() {
        // Both state classes are removed first so that a cleared flag drops its class and repeated
        // calls never add a class twice.
        component.getStyleClass().remove("element-combobox-selected");
        component.getStyleClass().remove("element-combobox-error");
        if (selected)
            component.getStyleClass().add("element-combobox-selected");
        if (warning)
            component.getStyleClass().add("element-combobox-error");
    }

    /**
     * Selects the item matching the element under the field id, as the constructor does; the
     * combo's action then reports the change.
     */
    @Override
    public void update(Map<String, Object> data) {
        Object value = data.get(field.getId());
        // Unlike the constructor there is no fallback: without a match the current selection
        // stays.
        if (value instanceof InputElement) {
            InputElement ie = (InputElement) value;
            for (int i = 0; i < field.getItems().size(); i++) {
                SelectorItem si = field.getItems().get(i);
                if (ie.getValue() != null && ie.getValue().equals(si.getValue()) &&
                        ie.getValueTitle() != null && ie.getValueTitle().equals(si.getTitle()))
                    component.getSelectionModel().select(i);
            }
        }
    }

    @Override
    public Control getControl() {
        return component;
    }
}

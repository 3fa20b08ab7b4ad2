/*
 * Lets the user pick one element from the field's data store by typing into a label that works as
 * a text box, with a popup that lists matches. getFocus passes the private model and the field's
 * keyboard to the listener's onSelect. The model's single listener copies each change into the
 * label and decides whether the current choice survives. Label text changes then go to a listener
 * that queries the data store and fills the popup. A click in the popup stores the element and
 * sets the completed flag before writing its title, so the next model change keeps the choice
 * instead of discarding it.
 */
package plfx.screen.input.group;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.OverrunStyle;
import javafx.scene.input.MouseEvent;
import javafx.stage.Popup;
import javafx.stage.Window;

import plfx.model.textfield.FieldListener;
import plfx.model.textfield.InputFieldModel;
import plfx.screen.ScreenListener;
import plfx.skin.Skin;
import plfx.util.Locator;
import plfx.util.TerminalPlatform;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteField;

public class AutoCompleteInputComponent implements InputComponent, EventHandler<MouseEvent> {

    protected AutoCompleteField field;
    protected Label component;
    protected InputFieldModel model;
    protected InputComponentListener listener;
    protected boolean selected;
    protected boolean warning;
    protected boolean valid;
    protected int index;
    /**
     * The chosen element, or null when nothing is chosen; isValid and putData read only this, not
     * the typed text.
     */
    protected InputElement complete;
    /**
     * Set just before a chosen title is written into the model, so the model listener keeps
     * complete; the listener resets it at once.
     */
    protected boolean completed;
    private final AutoCompletePopup autoCompletePopup;

    public AutoCompleteInputComponent(
            Label component,
            AutoCompleteField field,
            Object value,
            InputComponentListener listener,
            int index,
            ScreenListener parentListener) {
        this.field = field;
        this.listener = listener;
        this.component = component;
        this.index = index;

        component.getStyleClass().add("element-label");
        component.getStyleClass().add("label");
        // Pressing the label selects this component (see handle).
        component.setOnMousePressed(this);
        autoCompletePopup = new AutoCompletePopup(component);

        model = new AutoCompleteModel();
        model.addListener(new FieldListener() {
            @Override
            public void onChange(String value) {
                // Two cases keep or rebuild the choice: a title just written after a pick
                // (completed), or non-empty text when custom values are allowed. With allowCustom,
                // even a picked title is wrapped as a new element whose value is that text.
                // Without allowCustom a pick is kept and the caller fires onChange itself.
                if (completed || field.isAllowCustom() && !value.isEmpty()) {
                    completed = false;
                    component.setText(value);
                    if (field.isAllowCustom()) {
                        complete = new InputElement(field.getId(), field.getTitle(), value);
                        AutoCompleteInputComponent.this.listener.onChange();
                    }
                } else {
                    // Plain typing with no custom values, or empty text, drops the earlier choice,
                    // so the field is invalid until something is picked again (unless it is
                    // optional and empty).
                    complete = null;
                    component.setText(value);
                    AutoCompleteInputComponent.this.listener.onChange();
                }
            }

            @Override
            public void onEnter(String value) {
            }
        });
        // setValue("") returns before notifying, so this only replaces the model's null value with
        // an empty string; no listener fires and the label text is untouched.
        model.setValue("");

        // A passed-in element or the store's default becomes the choice, but the model text stays
        // empty, so typing starts from scratch while the label shows the title.
        if (value instanceof InputElement) {
            InputElement ie = (InputElement) value;
            complete = ie;
            completed = false;
            component.setText(ie.getValueTitle());
        } else {
            InputElement def = field.getDataStore().getDefaultElement();
            if (def != null) {
                complete = def;
                completed = false;
                component.setText(def.getValueTitle());
            }
        }

        // Registered after the initial text is set, so showing the starting title never queries
        // the data store or opens the popup.
        component.textProperty().addListener(new AutoCompleteListener());
        updateStyle();
    }

    @Override
    public boolean isValid() {
        // Valid when an element is chosen, or when nothing was typed and the field is optional;
        // for example, typed "ab" with no pick and no custom values gives false.
        valid = complete != null
                || model.getValue().isEmpty() && field.isOptional();
        // The warning is shown only for non-empty, invalid text and only while the component is
        // not selected, so the user is not flagged mid-typing.
        setWarning(!model.getValue().isEmpty() && !valid && !selected);
        return valid;
    }

    @Override
    public void putData(Map<String, Object> data) {
        // Without a choice no entry is written, so an optional empty field is simply absent from
        // the map. The element is stamped with this field's key, titles and flags before it is
        // stored under the field id.
        if (complete != null) {
            complete.setKey(field.getId());
            complete.setKeyTitle(field.getTitle());
            complete.setKeyTitleId(field.getTitleId());
            complete.setFlags(field.getFlags());
            data.put(field.getId(), complete);
        }
    }

    @Override
    public String toString() {
        return "AutoCompleteInputComponent{" + "field=" + field + '}';
    }

    @Override
    public void getFocus() {
        selected = true;
        // While selected, the leading part is elided so the end of the text being typed stays
        // visible.
        component.setTextOverrun(OverrunStyle.LEADING_ELLIPSIS);
        listener.onSelect(this, model, field.getKeyboard());
        updateStyle();
    }

    @Override
    public void onLostFocus() {
        selected = false;
        component.setTextOverrun(OverrunStyle.ELLIPSIS);
        updateStyle();
    }

    @Override
    public void setWarning(boolean warning) {
        this.warning = warning;
        updateStyle();
    }

    @Override
    public void handle(MouseEvent event) {
        getFocus();
    }

    private void updateStyle() {
        // Removes every copy of each state class before adding them back, so repeated calls never
        // stack duplicates.
        while (component.getStyleClass().remove("element-label-error")) {
        }
        while (component.getStyleClass().remove("element-label-selected")) {
        }

        if (selected) {
            component.getStyleClass().add("element-label-selected");
        }
        if (warning) {
            component.getStyleClass().add("element-label-error");
        }
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void update(Map<String, Object> data) {
        Object value = data.get(field.getId());
        if (value != null && value instanceof InputElement) {
            InputElement ie = (InputElement) value;
            // Taken like a pick from the popup: the element is kept and its title shown. The
            // label text changes, which can open the popup.
            complete = ie;
            completed = true;
            model.setValue(ie.getValueTitle());
            listener.onChange();
            updateStyle();
        }
    }

    @Override
    public Control getControl() {
        return component;
    }

    private class AutoCompleteListener implements ChangeListener<String> {

        @Override
        public void changed(ObservableValue<? extends String> observable, String oldValue, String value) {
            // Text shorter than minChars (for example "ab" with minChars 3) returns without
            // querying the store or touching the popup.
            if (value == null || value.isEmpty() || value.length() < field.getMinChars()) {
                return;
            }
            List<InputElement> result = field.getDataStore().getElements(value, field.getMaxItems());
            if (complete != null) {
                // The element already chosen is not offered again; removal relies on InputElement
                // equality.
                result.remove(complete);
            }
            // No popup when nothing is left to offer or the store returned more than maxItems.
            if (result.isEmpty() || result.size() > field.getMaxItems()) {
                return;
            }
            autoCompletePopup.show(result);
        }
    }

    private class AutoCompletePopup {

        private Popup popup;
        private ListView<String> listView;
        private final Label label;
        private Thread timeout;
        private List<InputElement> list;

        public AutoCompletePopup(Label label) {
            this.label = label;
            popup = new Popup();
            // Any click outside hides the popup, and that click is not consumed, so it still
            // reaches the node underneath.
            popup.setAutoHide(true);
            popup.setConsumeAutoHidingEvents(false);
            listView = new ListView<>();
            listView.getStyleClass().add("autocomplete-popup");
            // Adds the skin's colour scheme and the stylesheet for the current screen size, each
            // only when the locator finds the file.
            Optional.ofNullable(Locator.getFileUrl("/gui/skin/{name}/system/colorscheme.css"))
                    .ifPresent(css -> {
                        listView.getStylesheets().add(css.toExternalForm());
                    });
            Optional.ofNullable(Locator.getFileUrl(
                    "/gui/skin/{name}/system/" + Skin.getWorkScreenSizeName() + ".css"))
                    .ifPresent(css -> {
                        listView.getStylesheets().add(css.toExternalForm());
                    });
            popup.getContent().add(listView);

            listView.setOnMouseClicked((MouseEvent event) -> {
                MultipleSelectionModel<String> selection = listView.getSelectionModel();
                // The selected index points into list because show adds the titles in the same
                // order.
                if (selection.getSelectedIndex() >= 0 && selection.getSelectedItem() != null && list != null) {
                    complete = list.get(selection.getSelectedIndex());
                }
                // If nothing new was picked but a choice exists, clicking re-applies it. Writing
                // the title through the model with completed set keeps the element and updates the
                // label.
                if (complete != null) {
                    completed = true;
                    model.setValue(complete.getValueTitle());
                    listener.onChange();
                    popup.hide();
                }
            });
        }

        public void show(List<InputElement> list) {
            this.list = list;
            // Hides any earlier popup and cancels its timer, so only one 30-second auto-hide
            // countdown runs.
            popup.hide();
            if (timeout != null && timeout.isAlive()) {
                timeout.interrupt();
            }
            // The timer hides the popup on the FX thread after 30 seconds. An interrupt from a
            // newer show call ends it early, with no hide.
            timeout = new Thread(() -> {
                try {
                    Thread.sleep(30 * 1000);
                    TerminalPlatform.runLater(() -> popup.hide());
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }
            });
            listView.getItems().clear();
            list.stream().forEach((ie) -> {
                listView.getItems().add(ie.getValueTitle());
            });

            // Sizes one label height per row, for example a 40px label and 3 matches give 120px.
            listView.setPrefHeight(label.getHeight() * list.size());
            listView.setPrefWidth(label.getWidth());

            timeout.start();

            // Window origin plus scene offset plus the label's scene position places the popup at
            // the label's left edge; adding the label height puts it just below. Nothing is shown
            // while the label has no scene, though the timer still runs.
            if (label.getScene() != null) {
                Window w = label.getScene().getWindow();
                popup.show(
                        w,
                        w.getX() + label.localToScene(0, 0).getX() + label.getScene().getX(),
                        w.getY() + label.localToScene(0, 0).getY() + label.getScene().getY() + label.getHeight());
            }
        }
    }

    private static class AutoCompleteModel implements InputFieldModel {

        private String value;
        /**
         * Notification order is not defined, and adding the same listener twice has no effect.
         */
        private final Set<FieldListener> listeners = new HashSet<>();

        public AutoCompleteModel() {
        }

        @Override
        public void add(char ch) {
            // Each single key press appends one character and notifies at once.
            _add(ch, true);
        }

        @Override
        public void clear() {
            value = "";
            notifyListeners();
        }

        /**
         * Removes the last character and notifies even when the text is already empty.
         */
        @Override
        public void clearLast() {
            if (value.length() > 0) {
                value = value.substring(0, value.length() - 1);
            } else {
                value = "";
            }
            notifyListeners();
        }

        @Override
        public void setValue(String value) {
            // Rebuilds the text one character at a time without notifying, then sends a single
            // notification. Null or empty input leaves the text empty and notifies nobody.
            this.value = "";
            if (value == null || value.isEmpty()) {
                return;
            }
            for (char ch : value.toCharArray()) {
                _add(ch, false);
            }
            notifyListeners();
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public String getClearValue() {
            return value;
        }

        @Override
        public void addListener(FieldListener listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }

        private void notifyListeners() {
            for (FieldListener fl : listeners) {
                fl.onChange(getValue());
            }
        }

        private void _add(char ch, boolean doNotify) {
            value = value + Character.toString(ch);
            if (doNotify) {
                notifyListeners();
            }
        }

        /**
         * Sends the current text to each onEnter listener; the component's own listener ignores
         * it.
         */
        @Override
        public void enter() {
            for (FieldListener fl : listeners) {
                fl.onEnter(getValue());
            }
        }
    }
}

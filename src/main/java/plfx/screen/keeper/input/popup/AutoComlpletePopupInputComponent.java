/*
 * Drives a label-based input whose value is picked from an autocomplete data store. Text typed
 * through the shared InputFieldModel is echoed into the label. Each label text change queries the
 * field's data store and offers the matching titles in a GuiSelector; picking one stores that
 * element as the chosen value. Typing clears any earlier pick, so a value exists only while an
 * element is chosen, and putData writes that element under the field id. The completed flag lets
 * model updates caused by a pick or by update() show their text without clearing the pick.
 */
package plfx.screen.keeper.input.popup;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.input.MouseEvent;

import plfx.input.selector.GuiSelector;
import plfx.model.textfield.FieldListener;
import plfx.model.textfield.InputFieldModel;
import plfx.screen.input.group.InputComponent;
import plfx.screen.input.group.InputComponentListener;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteField;

public class AutoComlpletePopupInputComponent
    implements InputComponent, EventHandler<MouseEvent> {

    protected AutoCompleteField field;
    protected Label component;
    protected InputFieldModel model;
    protected InputComponentListener listener;
    protected boolean selected;
    protected boolean warning;
    protected int index;
    /**
     * The element currently chosen; null when nothing is picked, which makes a non-optional field
     * invalid.
     */
    protected InputElement complete;
    protected boolean completed; // флаг для игнорирования обновлений модели, если они идут по причине выбора значения из гуи выключателя
    private final GuiSelector guiSelector;
    
    public AutoComlpletePopupInputComponent(Label component,
        AutoCompleteField field, Object value, InputComponentListener listener, GuiSelector guiSelector, int index) {
        this.field = field;
        this.listener = listener;
        this.component = component;
        this.index = index;
        
        component.getStyleClass().add("element-label");
        component.getStyleClass().add("label");
        // Pressing the label gives this component focus through handle.
        component.setOnMousePressed(this);
        this.guiSelector = guiSelector;

        model = new AutoCompleteModel();
        model.addListener(new FieldListener() {
            
            @Override
            public void onChange(String value) {

                // A change caused by a pick only updates the label and resets the flag, so the
                // next change is treated as typing.
                if (completed) {
                    AutoComlpletePopupInputComponent.this.component.setText(value);
                    completed = false;
                }
                else {
                    // Typed text no longer matches a picked element, so the pick is dropped and
                    // the group listener is told the value changed.
                    complete = null;
                    AutoComlpletePopupInputComponent.this.component.setText(value);
                    AutoComlpletePopupInputComponent.this.listener.onChange();
                }
            }

            @Override
            public void onEnter(String value) {
            }
        });
        // Starts the model value as an empty string without notifying, since setValue only
        // notifies on non-empty text; otherwise the value stays null, add would append to the text
        // "null", and clearLast would throw.
        model.setValue("");

        // A preset element wins over the data store's default. Both only set the label text, and
        // because the change listener is attached later, no lookup starts for the initial title.
        if (value instanceof InputElement) {

            final InputElement ie = (InputElement) value;
            complete = ie;
            completed = false;
            component.setText(ie.getValueTitle());
        }
        else {
            InputElement def = field.getDataStore().getDefaultElement();
            if (def != null) {
                complete = def;
                completed = false;
                component.setText(def.getValueTitle());
            }
        }

        // Attached only after the initial text is set; the listener's constructor registers it on
        // the label and clears the selector.
        new AutoCompleteListener(component);

        updateStyle();
    }
    
    @Override
    public boolean isValid() {
                
        // Optional fields stay valid without a pick.
        if (complete == null && !field.isOptional()) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public void putData(Map<String, Object> data) {
                
        if (complete != null) {
            // Stamps the field's id, titles and flags onto the chosen element itself before
            // storing it under the field id. With no pick, nothing is written and any earlier
            // entry in data stays.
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
        // A leading ellipsis keeps the end of the text, where typing happens, visible while the
        // component is focused.
        component.setTextOverrun(OverrunStyle.LEADING_ELLIPSIS);
        // Passing the model and keyboard lets keyboard input edit this component's text through
        // the model.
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
        // Both classes are removed first, so each is added at most once and only the current
        // selected and warning state shows.
        component.getStyleClass().remove("element-label-selected");
        component.getStyleClass().remove("element-label-error");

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
        // Values that are missing or not an InputElement leave the component unchanged.
        if (value != null && value instanceof InputElement) {

            final InputElement ie = (InputElement) value;
            // Taken like a pick from the selector: the element is kept and its title shown; the
            // new label text then starts a fresh lookup.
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

        public AutoCompleteListener(Label label) {
            label.textProperty().addListener(this);
            guiSelector.init(Collections.emptyList());
        }

        @Override
        public void changed(ObservableValue<? extends String> observable, String oldValue, String value) {

            // A lookup runs only for non-empty text at least getMinChars long; with minChars 3,
            // the text "ab" does nothing and leaves the selector's current list as it was.
            if (value != null && !value.isEmpty() && value.length() >= field.getMinChars()) {

                // The current pick is removed from the results, so it is not offered again.
                final List<InputElement> result = field.getDataStore().getElements(value, field.getMaxItems());
                if (complete != null) {
                    result.remove(complete);
                }

                // No results, or more than getMaxItems, clear the selector instead of showing a
                // list.
                if (!result.isEmpty() && result.size() <= field.getMaxItems()) {

                    final List<String> list = result.stream().map(InputElement::getValueTitle).collect(Collectors.toList());
                    // The index i refers into result, and the titles list was built from result in
                    // the same order, so the shown title and the picked element line up.
                    guiSelector.setSelectorListener((i) -> {
                        complete = result.get(i);
                        if (complete != null) {
                            // The flag is set before setValue so the model's change callback keeps
                            // this pick. The label change that follows starts another lookup, and
                            // clearing the selector afterwards hides any list it brought up.
                            completed = true;
                            model.setValue(complete.getValueTitle());
                            listener.onChange();
                            guiSelector.init(Collections.emptyList());
                        }
                    });
                    guiSelector.init(list);
                }
                else {
                    guiSelector.init(Collections.emptyList());
                }
            }
        }
    }
    
    /**
     * Minimal text model: the value is a plain string, and listeners are kept in a LinkedHashSet,
     * so they are called in registration order, with null and duplicate listeners ignored.
     */
    private static class AutoCompleteModel implements InputFieldModel {

        private String value;
        private final Set<FieldListener> listeners = new LinkedHashSet<>();

        public AutoCompleteModel() {
        }

        @Override
        public void add(char ch) {
            // Each typed character notifies the listeners at once.
            _add(ch, true);
        }

        @Override
        public void clear() {
            this.value = "";
            notifyListeners();
        }

        @Override
        public void clearLast() {
            // Removing from an empty value leaves it empty.
            if (value.length() > 0) {
                value = value.substring(0, value.length() - 1);
            }
            else {
                value = "";
            }

            notifyListeners();
        }

        @Override
        public void setValue(String value) {

            // Rebuilds the value character by character with no per-character notifications, then
            // notifies once at the end; null or empty input clears the value silently.
            this.value = "";

            if (value != null && !value.isEmpty()) {
                for (char ch : value.toCharArray()) {
                    _add(ch, false);
                }

                notifyListeners();
            }
        }

        @Override
        public String getValue() {
            return this.value;
        }

        @Override
        public String getClearValue() {
            // Nothing is stripped, so this equals getValue.
            return this.value;
        }

        @Override
        public void addListener(FieldListener listener) {

            if (listener != null) {
                listeners.add(listener);
            }
        }

        private void notifyListeners() {

            for (final FieldListener fl : listeners) {
                fl.onChange(getValue());
            }
        }

        private void _add(char ch, boolean doNotify) {
            this.value += ch;
            if (doNotify) {
                notifyListeners();
            }
        }

        @Override
        public void enter() {
            // Enter is passed to every listener; the component's own listener does nothing with
            // it.
            listeners.forEach((fl) -> {
                fl.onEnter(getValue());
            });
        }
    }
}

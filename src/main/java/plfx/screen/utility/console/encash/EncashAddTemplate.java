/*
 * Backs the banknote-adding form: FXML injects the denomination combo box, count label, add button
 * and digital keyboard, while a NumericFieldModel holds the typed count. Keyboard presses reach
 * the model through KeyboardModelListener, and the model's change callback copies the text into
 * the label and recomputes the valid flag with the validator set from outside. The add button
 * stays disabled until a denomination is selected and the flag is true. Pressing it passes the
 * selected index and the parsed count to the listener. init must run after FXML loading, because
 * it uses the injected fields.
 */
package plfx.screen.utility.console.encash;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;

import plfx.element.FxInitException;
import plfx.input.keyboard.KeyboardModelListener;
import plfx.input.keyboard.digital.DefaultDigitalKeyboard;
import plfx.model.textfield.FieldListener;
import plfx.model.textfield.NumericFieldModel;
import plfx.screen.BaseFxScreenTemplate;
import plfx.screen.utility.console.SelectorModel;

import ru.softlogic.input.model.field.text.DigitalFilter;
import ru.softlogic.input.model.field.text.NumericRangeValidator;

public class EncashAddTemplate extends BaseFxScreenTemplate {
    @FXML
    private Button addButton;
    @FXML
    private Label count;
    @FXML
    private ComboBox<SelectorModel.Item> denominations;
    @FXML
    private DefaultDigitalKeyboard keyboardController;
    private final NumericFieldModel model;
    /**
     * Holds the result of the most recent validation done in onChange, and starts out false.
     */
    private final BooleanProperty valid = new SimpleBooleanProperty();
    private EncashAddScreen.Listener listener;
    private NumericRangeValidator validator;
    public EncashAddTemplate(){
        super( "screen.encashadd", "ext");
        model = new NumericFieldModel( 4, 0, false, new DigitalFilter());
        model.addListener(new LocalFieldModel());
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        // A binding keeps the button in step with both conditions, so it is disabled while no item
        // is selected or while the count is invalid.
        addButton.disableProperty().bind(
                denominations.getSelectionModel().selectedItemProperty().isNull().or(valid.not()));
        if ( keyboardController != null ){
            keyboardController.setKeyboardListener(new KeyboardModelListener(model));
        }
    }

    public void setListener(EncashAddScreen.Listener listener) {
        this.listener = listener;
    }

    @FXML
    private void onCancel(){
        if ( listener != null ){
            listener.onCancel();
        }
    }

    @FXML
    private void onAdd(){
        // The index is the item's position in the combo box, in the order init copied the items
        // from the selector.
        if ( listener != null ){
            listener.onAddItem(
                    denominations.getSelectionModel().getSelectedIndex(),
                    Integer.parseInt(model.getClearValue()));
        }
    }

    public ComboBox<SelectorModel.Item> getDenominations() {
        return denominations;
    }

    public void setValidator(NumericRangeValidator validator) {
        this.validator = validator;
    }

    public NumericFieldModel getModel() {
        return model;
    }

    private class LocalFieldModel implements FieldListener{
        @Override
        public void onChange(String value) {
            count.setText(value);
            // validator comes only from setValidator, so it has to be set before the first change
            // reaches the model.
            valid.set( validator.validate(model.getClearValue()));
        }

        @Override
        public void onEnter(String value) {

        }
    }
}

/*
 * FXML-backed numeric template that holds the digital keyboard controller, an error label and a
 * pair of labels for the entered value. init binds the visibility of those labels to the current
 * value. The message label shows while nothing is entered, and the view label takes over once a
 * value exists.
 */
package plfx.screen.input.numeric;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Label;

import plfx.element.FxInitException;
import plfx.element.SLabel;
import plfx.input.keyboard.digital.DigitalKeyboard;
import plfx.screen.pay.InputTemplateImpl;

public class DefaultNumericTemplate extends InputTemplateImpl implements NumericTemplate  {
    // соствляющие шаблона
    @FXML
    private DigitalKeyboard keyboardController;
    // Сообщение об ошибке
    private SLabel errLabel;
    // Панель отображения значения 
    @FXML
    private Label viewLabel;
    // сообщение, когда панель отображения отсутствует
    private Label messageLabel;
    // значение
    private StringProperty value;

    /**
     * Конструктор
     * @param screenId экран
     */
    public DefaultNumericTemplate(String screenId, String bundleId) {
        super(screenId, bundleId);
    }

    /**
     * Ициализация
     * @throws FxInitException 
     */
    @Override
    public void init() throws FxInitException {
        super.init();
        // setAccount writes into this property, so init must run before it.
        value = new SimpleStringProperty();
        errLabel = searchScreenLabel("errorLabel", true);
        viewLabel = searchLabel("viewLabel");
        messageLabel = searchLabel("messageLabel");
        if (messageLabel != null) {
            // Example: a value of null or "" shows messageLabel, while "123" hides it and shows
            // viewLabel; viewLabel is bound only when both labels exist.
            messageLabel.visibleProperty().bind(value.isNull().or(value.isEmpty()));
            if (viewLabel != null) {
                viewLabel.visibleProperty().bind(value.isNotNull().and(value.isNotEmpty()));
            }
        }
    }

    @Override
    public void setAccount(String formatValue, String value) {
        // Without a view label the value is not stored, so the visibility bindings keep their
        // previous state.
        if (viewLabel != null) {
            this.value.setValue(value);
            viewLabel.setText(formatValue);
        }
    }

    /**
     * Получаем надпись ошибки 
     * @return 
     */
    @Override
    public SLabel getErrorLabel() {
        return errLabel;
    }

    /**
     * Получаем контроллер зукфровой клавиатуры
     * @return 
     */
    @Override
    public DigitalKeyboard getDigitalKeyboard() {
        return keyboardController;
    }

}

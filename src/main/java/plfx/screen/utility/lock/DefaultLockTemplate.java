/*
 * Default lock template: it passes "screen.lock" and "skin" to the base template and exposes the
 * DigitalKeyboard injected into keyboardController.
 */
package plfx.screen.utility.lock;

import javafx.fxml.FXML;

import plfx.input.keyboard.digital.DigitalKeyboard;
import plfx.screen.BaseFxScreenTemplate;

public class DefaultLockTemplate extends BaseFxScreenTemplate 
        implements LockTemplate {
    
    @FXML
    private DigitalKeyboard keyboardController;

    public DefaultLockTemplate() {
        super("screen.lock", "skin");
    }

    @Override
    public DigitalKeyboard getDigitalKeyboard() {
        // Null until FXML loading injects the field.
        return keyboardController;
    }
}

/*
 * Template for the test screen. It exposes its TextArea to BvrTestScreen, and its close handler
 * notifies the registered listener.
 */
package plfx.screen.utility.console.bvrtest;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;

import plfx.screen.BaseFxScreenTemplate;

public class BvrTestTemplate extends BaseFxScreenTemplate {

    /**
     * Both fields are filled by the FXML loader from the elements with matching fx:id values.
     */
    @FXML
    private Button closeButton;

    @FXML
    private TextArea textArea;

    /**
     * Holds one listener; each setListener call replaces the previous one, and null clears it.
     */
    private BvrTestScreen.Listener listener;

    public BvrTestTemplate() {
        super("screen.bvrtest", "ext");
    }

    public TextArea getTextArea() {
        return textArea;
    }

    public void setListener(BvrTestScreen.Listener listener) {
        this.listener = listener;
    }

    /**
     * Invoked from FXML; when no listener is set, the click is ignored.
     */
    @FXML
    private void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }
}

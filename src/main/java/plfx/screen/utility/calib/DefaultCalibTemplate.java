/*
 * FXML controller for the calibration screen. The loader fills the seven @FXML fields from the
 * layout, and DefaultCalibScreen reads them through the getters to attach its handlers.
 */
package plfx.screen.utility.calib;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;

import plfx.element.FxInitException;
import plfx.screen.BaseFxScreenTemplate;

public class DefaultCalibTemplate extends BaseFxScreenTemplate {

    @FXML private Pane mark1;
    @FXML private Pane mark2;
    @FXML private Pane mark3;
    @FXML private Pane mark4;
    @FXML private Button repeatButton;
    @FXML private Button okButton;
    @FXML private Button cancelButton;

    public DefaultCalibTemplate() {
        // Passes the template id calib and the bundle ext to BaseFxScreenTemplate.
        super("calib", "ext");
    }
    
    @Override
    public void init() throws FxInitException {
        super.init();
    }

    /**
     * This and the other getters return null until ResourceLoader has injected the layout, which
     * is why CalibScreenFactory loads the FXML before building the screen.
     */
    public Pane getMark1() {
        return mark1;
    }

    public Pane getMark2() {
        return mark2;
    }

    public Pane getMark3() {
        return mark3;
    }

    public Pane getMark4() {
        return mark4;
    }

    public Button getRepeatButton() {
        return repeatButton;
    }

    public Button getOkButton() {
        return okButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}

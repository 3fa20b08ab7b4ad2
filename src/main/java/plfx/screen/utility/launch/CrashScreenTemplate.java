/*
 * Controller for the crash screen shown when the terminal cannot run. It shows the exception
 * message and the full stack trace, and hides the service buttons behind a password typed on an
 * on-screen keypad. passwordValidate compares the typed text with the pass given to the
 * constructor and, on a match, hides the keypad and reveals the buttons, whose actions go to
 * ErrorScreenListener. It is not a BaseFxScreenTemplate, so the factory loads it directly and adds
 * the stylesheet itself.
 */
package plfx.screen.utility.launch;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.Pane;

import org.apache.commons.lang.exception.ExceptionUtils;

public class CrashScreenTemplate {
    @FXML
    private Pane kb;
    @FXML
    private Pane rootPane;

    @FXML
    private Pane buttonPane;

    @FXML
    private Label messageLabel;
    @FXML
    private Label titleLabel;
    @FXML
    private Label traceLabel;

    @FXML
    private Button  btnConfigure;
    @FXML
    private Button  btnTurnOff;
    @FXML
    private Button  btnReboot;
    @FXML
    private Button  btnVpn;
    @FXML
    PasswordField pfPassword;
    @FXML
    Label errorMessage;
    private final Throwable throwable;
    private final ErrorScreenListener listener;

    String pass;
    public Pane getPane(){
        return rootPane;
    }

    public CrashScreenTemplate(Throwable throwable, ErrorScreenListener listener, String pass) {
        this.throwable = throwable;
        this.listener = listener;
        this.pass=pass;

    }

    public void init(){
        // The buttons start disabled and hidden, so none can be used before the password is
        // accepted.
        buttonPane.setDisable(true);
        buttonPane.setVisible(false);
       titleLabel.setText("Unable to run the terminal");
        messageLabel.setText(throwable.getMessage());
        // ExceptionUtils.getStackTrace renders the whole trace, including causes, as one string.
        traceLabel.setText("Stack:" + ExceptionUtils.getStackTrace( throwable));


        btnConfigure.setText("Start configurator");
        btnTurnOff.setText("Switch off");
        btnReboot.setText("Reload");
        btnVpn.setText("Start VPN");
    }

    @FXML
    public void onConfigure(){
        if ( listener != null ){
            listener.onConfigure();
        }
    }

    @FXML
    public void onTurnOff(){
        if ( listener != null ){
            listener.onTurnOff();
        }
    }

    @FXML
    public void onReboot(){
        if ( listener != null ){
            listener.onReboot();
        }
    }

    @FXML
    public void onVpn(){
        if ( listener != null ){
            listener.onStartVpn();
        }
    }

    @FXML
    public void passwordValidate(ActionEvent ev){
        // With no listener the password is not checked, so the buttons stay locked.
        if ( listener != null ){
            String pwd = pfPassword.getText();
            // On a mismatch the keypad stays visible and the error label is shown, and the typed
            // text is kept for editing.
            if ( !pwd.equals(pass)){
                errorMessage.setVisible(true);
              kb.setVisible(true);
            } else {
                errorMessage.setVisible(false);
                kb.setVisible(false);
                buttonPane.setDisable(false);
                buttonPane.setVisible(true);
            }

        }
    }

    @FXML
    public void passwordCharInput(ActionEvent ev){
        // The event source must be a Button, and the key's visible text is the character appended.
        // For example, a key labelled 7 turns 12 into 127.
        Button btn = (Button) ev.getSource();
        pfPassword.setText(pfPassword.getText() + btn.getText());
        errorMessage.setVisible(false);
    }

    @FXML
    public void clear(ActionEvent ev){
        pfPassword.setText("");
        errorMessage.setVisible(false);
    }

    @FXML
    public void backspace(ActionEvent ev){
        // Removes the last character, and leaves an empty field unchanged.
        if(pfPassword.getLength() > 0) {
            String pwd = pfPassword.getText(0, pfPassword.getLength() - 1);
            errorMessage.setVisible(false);
            pfPassword.setText(pwd);
        }
    }
}

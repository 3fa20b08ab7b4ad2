/*
 * Controller for the launch error screen, where a password keypad guards the configure,
 * switch-off, reload and VPN buttons, which forward to ErrorScreenListener. Keypad keys append
 * their label text, clear and backspace edit the field, and passwordValidate compares the text
 * with the pass given at construction.
 */
package plfx.screen.utility.launch;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.Pane;

import plfx.element.FxInitException;
import plfx.screen.BaseFxScreenTemplate;

class DefaultLaunchErrorTemplate extends BaseFxScreenTemplate  {
    private ErrorScreenListener   listener;
    @FXML
    private PasswordField pfPassword;
    @FXML
    private Label errorMessage;
    @FXML
    private Pane kb;

    @FXML
    private Pane buttonPane;

    private String pass;

    public DefaultLaunchErrorTemplate(String pass) {
        super("screen.launch", "ext");
        this.pass = pass;
    }


    @Override
    public void init() throws FxInitException {
        super.init();
        // The binding ties the two panes together: the buttons are visible exactly when the keypad
        // is hidden, so each branch only needs to toggle kb.
        buttonPane.visibleProperty().bind(kb.visibleProperty().not());
        // Showing the keypad at start keeps the buttons hidden until a matching password is
        // entered.
        kb.setVisible(true);
    }

    public void setListener( ErrorScreenListener listener) {
        this.listener = listener;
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
        // With no listener no check runs, and the keypad stays up.
        if ( listener != null ){
            String pwd = pfPassword.getText();
            if ( !pwd.equals(pass)){
                errorMessage.setVisible(true);
              kb.setVisible(true);
            } else {
                errorMessage.setVisible(false);
                kb.setVisible(false);
            }

        }
    }

    @FXML
    public void passwordCharInput(ActionEvent ev){
        // The key's visible text is what gets appended. For example, pressing a key labelled 5
        // after 12 gives 125.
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
        // This guard makes backspace on an empty field do nothing.
        if(pfPassword.getLength() > 0) {
            String pwd = pfPassword.getText(0, pfPassword.getLength() - 1);
            errorMessage.setVisible(false);
            pfPassword.setText(pwd);
        }
    }
}

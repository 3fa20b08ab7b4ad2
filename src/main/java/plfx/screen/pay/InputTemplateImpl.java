/*
 * Base for input screen templates: init looks up the buttons, an optional logo pane and the
 * service name label, and remembers the logo pane's style classes. setServiceLogo shows either the
 * logo image or the name label and rebuilds the pane's classes from that snapshot, setListener
 * passes menu events to the FXML header and footer controllers, and initButtons enables the next,
 * back and exit buttons by the actions present in a map.
 */
package plfx.screen.pay;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.element.SLabel;
import plfx.navigation.GuiNavigation;
import plfx.screen.BaseFxScreenTemplate;
import plfx.screen.menu.MenuTemplateController;
import plfx.screen.menu.MenuTemplateListener;

import ru.softlogic.input.model.screen.ActionType;
import ru.softlogic.input.model.screen.ButtonInit;

public abstract class InputTemplateImpl extends BaseFxScreenTemplate implements InputTemplate {

    protected SButton backBtn;
    protected SButton exitBtn;

    protected SButton nextBtn;
    
    protected SButton extraBtn;
    
    protected SButton commBtn;
        
    private Pane logoPane;
    
    /**
     * Style classes the logo pane had after init; setServiceLogo restores them before adding its
     * own, so extra classes do not pile up. For example, with base [logo], a call with class a
     * gives [logo, a] and a later call with b gives [logo, b].
     */
    private Set<String> styles;
    
    private SLabel serviceName;

    @FXML
    protected MenuTemplateController headerController;

    @FXML
    protected MenuTemplateController footerController;

    @FXML
    protected GuiNavigation naviController;   

    public InputTemplateImpl(String screenId, String bundleId) {
        super(screenId, bundleId);
    }

    @Override
    public void init() throws FxInitException {
        super.init();

        backBtn = searchButton("backButton");
        exitBtn = searchButton("exitButton");
        nextBtn = searchButton("nextButton");
        extraBtn = searchButton("extraButton");
        commBtn = searchButton("commButton");   
                
        logoPane = (Pane) searchNode("#logoPane");       
        serviceName = searchScreenLabel("serviceName", true);
        if (logoPane != null) {
            styles = new HashSet<>();
            styles.addAll(logoPane.getStyleClass());
        }   
        
    }

    @Override
    public SButton getNextButton() {
        return nextBtn;
    }

    @Override
    public SButton getBackButton() {
        return backBtn;
    }

    @Override
    public SButton getExitButton() {
        return exitBtn;
    }   
    
    @Override
    public SButton getExtraButton() {
        return extraBtn;
    }
    
    @Override
    public SButton getCommButton() {
        return commBtn;
    }
    
    @Override
    public void setServiceLogo(String logoPath, String styleClass) {
        if (logoPane != null) {
            if (logoPath != null) {
                // The path goes straight into a CSS url() as the background image, and the name
                // label is hidden while the logo shows.
                logoPane.setStyle("-fx-background-image: url('" + logoPath + "');");
                serviceName.setVisible(false);
                logoPane.setVisible(true);
            } else {
                logoPane.setStyle(null);
                logoPane.setVisible(false);
                serviceName.setVisible(true);
            }
            logoPane.getStyleClass().clear();
            logoPane.getStyleClass().addAll(styles);
            if (styleClass != null) {
                if (!styleClass.isEmpty()) {
                    logoPane.getStyleClass().add(styleClass);
                }
            }
        }
    }
    
    @Override
    public void setListener(MenuTemplateListener listener) {
        // A null listener is rejected even when neither controller was injected.
        if (listener == null) {
            throw new NullPointerException();
        }
        if (headerController != null) {
            headerController.setListener(listener);
        }
        if (footerController != null) {
            footerController.setListener(listener);
        }
    }
    
    @Override
    public GuiNavigation getNavigation() {
        return naviController;
    }
    
    @Override
    public void initButtons(Map<String, ButtonInit> buttons) {
        // A null map leaves every button as it was; otherwise next, exit and back start disabled
        // and each is enabled if any key matches its action type, so an empty map disables all
        // three. The extra and comm buttons are never touched here.
        if (buttons != null) {
            nextBtn.setDisable(true);
            exitBtn.setDisable(true);
            backBtn.setDisable(true);

            buttons.forEach((action, value) -> {
                if (ActionType.isNext(action)) {
                    nextBtn.setDisable(false);
                }
                if (ActionType.isPrev(action)) {
                    backBtn.setDisable(false);
                }
                if (ActionType.isExit(action)) {
                    exitBtn.setDisable(false);
                }

            });
        }
    }
    
}

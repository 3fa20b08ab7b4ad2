/*
 * Describes an input screen template: its navigation buttons and navigation controller, switching
 * the service logo, enabling buttons from an action map, and routing menu events to a listener.
 */
package plfx.screen.pay;

import java.util.Map;

import plfx.element.SButton;
import plfx.navigation.GuiNavigation;
import plfx.screen.FxScreenTemplate;
import plfx.screen.menu.MenuTemplateListener;

import ru.softlogic.input.model.screen.ButtonInit;

public interface InputTemplate extends FxScreenTemplate {        
    
    void setServiceLogo(String logoPath, String styleClass);
        
    SButton getNextButton();
    
    SButton getBackButton();
    
    SButton getExitButton();    
    
    SButton getExtraButton();
    
    SButton getCommButton();
        
    GuiNavigation getNavigation();
    
    void initButtons(Map<String, ButtonInit> buttons);
    
    void setListener(MenuTemplateListener listener);
    
}

/*
 * Creates confirm screens from a skin path and a set of properties. The controller property may
 * name a ConfirmTemplate class with a String constructor, and the screen property may name a
 * CommonScreen class with a ConfirmTemplate constructor. Any failure to build either one is
 * reported and replaced by DefaultConfirmTemplate or ConfirmScreen. The template's FXML is loaded
 * and init is run between the two steps.
 */
package plfx.screen.input.confirm;

import java.lang.reflect.Constructor;
import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.CommonScreen;
import plfx.screen.CommonScreenFactory;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class DefaultConfirmFactory implements CommonScreenFactory {

    @Override
    public CommonScreen create(String path, Properties prop) throws ScreenCreateException {
        try {
            ConfirmTemplate template;
            String controller = prop.getProperty("controller", "");
            if (!controller.isEmpty()){
                try {
                    Constructor c = Class.forName(controller).getConstructor(String.class);
                    // The screen id is screen.pay. followed by the path, for example
                    // screen.pay.communal for the path communal.
                    template = (ConfirmTemplate)c.newInstance("screen.pay." + path);
                } catch (Throwable t) {
                    GuiNotifier.notifyError(t);
                    template = new DefaultConfirmTemplate("screen.pay." + path);
                }
            } else {
                template = new DefaultConfirmTemplate("screen.pay." + path);
            }
            // Loaded before init, because template init looks up the elements that this FXML
            // provides.
            ResourceLoader.load(Locator.getFileUrl("/gui/skin/{name}//screen/pay/" + path + "/template.fxml"), 
                    template);
            template.init();
            CommonScreen screen;
            String screenName = prop.getProperty("screen", "");
            if (!screenName.isEmpty()){
                try {
                    Constructor c = Class.forName(screenName).getConstructor(ConfirmTemplate.class);
                    screen = (CommonScreen)c.newInstance(template);
                } catch (Throwable t) {
                    GuiNotifier.notifyError(t);
                    screen = new ConfirmScreen(template);
                }
            } else {
                screen = new ConfirmScreen(template);
            }
            return screen;
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException("Erron on create confirm screen: " + path, ex);
        }
        
    }
    
    
}

/*
 * Builds an info (message) screen for a configured path. It picks the template class from the
 * "controller" property, loads that template's FXML from the skin directory and initialises it. It
 * then picks the screen class from the "screen" property and hands it the template. Either class
 * falls back to the default implementation when its property is empty or reflective creation
 * fails, and that failure is reported through GuiNotifier. Only template loading and init errors
 * abort creation; they are rewrapped as ScreenCreateException.
 */
package plfx.screen.input.info;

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

public class DefaultInfoFactory implements CommonScreenFactory {

    @Override
    public CommonScreen create(String path, Properties prop) throws ScreenCreateException {
        try {
            InfoTemplate template = null;
            String controller = prop.getProperty("controller", "");
            if (!controller.isEmpty()) {
                try {
                    // A replacement template class needs a public constructor taking the screen id
                    // string. For example, path "promo" gives the id "screen.pay.promo".
                    Constructor c = Class.forName(controller).getConstructor(String.class);
                    template = (InfoTemplate) c.newInstance("screen.pay." + path);
                } catch (Throwable throwable) {
                    GuiNotifier.notifyError(throwable);
                    template = new DefaultInfoTemplate("screen.pay." + path);
                }
            } else {
                template = new DefaultInfoTemplate("screen.pay." + path);
            }
            ResourceLoader.load(Locator.getFileUrl("/gui/skin/{name}//screen/pay/" + path + "/template.fxml"), template);
            // Runs after the FXML load, so the label lookups done in init see the loaded content.
            template.init();

            CommonScreen screen = null;
            String screenName = prop.getProperty("screen", "");
            if (!screenName.isEmpty()) {
                try {
                    Constructor c = Class.forName(screenName).getConstructor(InfoTemplate.class);
                    screen = (CommonScreen) c.newInstance(template);
                } catch (Throwable throwable) {
                    GuiNotifier.notifyError(throwable);
                    screen = new InfoScreen(template);
                }
            } else {
                screen = new InfoScreen(template);
            }

            return screen;
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException("Erron on create info screen: " + path, ex);
        }
    }

}

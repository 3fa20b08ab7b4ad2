/*
 * Builds a site screen for a path: the template class comes from the controller property, is
 * filled from the path's template.fxml in the current skin and initialized, then the screen class
 * comes from the screen property and wraps that template. Both classes are created by reflection,
 * and any failure there is reported and replaced with DefaultSiteTemplate or SiteScreen, so only
 * template loading or init can make creation fail.
 */
package plfx.screen.input.site;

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

public class DefaultSiteFactory implements CommonScreenFactory {

    @Override
    public CommonScreen create(String path, Properties prop) throws ScreenCreateException {
        try {
            SiteTemplate template;

            String controller = prop.getProperty("controller", "");
            if (!controller.isEmpty()) {
                try {
                    // The class needs a public constructor taking the screen id; path "x" gives
                    // the id "screen.pay.x".
                    Constructor c = Class.forName(controller).getConstructor(String.class);
                    template = (SiteTemplate) c.newInstance("screen.pay." + path);
                } catch (Throwable t) {
                    GuiNotifier.notifyError(t);
                    template = new DefaultSiteTemplate("screen.pay." + path);
                }
            } else {
                template = new DefaultSiteTemplate("screen.pay." + path);
            }

            ResourceLoader.load(Locator.getUrl("/gui/skin/{name}//screen/pay/" + path + "/template.fxml"), template);
            // init runs after the FXML load so the template's injected nodes are in place.
            template.init();

            CommonScreen screen = null;
            String screenName = prop.getProperty("screen", "");
            if (!screenName.isEmpty()) {
                try {
                    Constructor c = Class.forName(screenName).getConstructor(SiteTemplate.class);

                    screen = (CommonScreen) c.newInstance(template);
                } catch (Throwable t) {
                    GuiNotifier.notifyError(t);
                    screen = new SiteScreen(template);
                }
            } else {
                screen = new SiteScreen(template);
            }

            return screen;
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException("Erron on create info screen: " + path, ex);
        }
    }
}

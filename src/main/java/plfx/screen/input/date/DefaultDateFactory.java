/*
 * Creates a date screen for a path. The template class comes from the "controller" property and
 * must have a String constructor taking the screen id; otherwise DefaultDateTemplate is used. Its
 * FXML comes from the system folder for "@" paths, or from the skin folder, and it is initialised
 * after loading. The screen class comes from the "screen" property and must have a DateTemplate
 * constructor; otherwise DateScreen is used. Load and init failures are reported and rethrown as
 * ScreenCreateException.
 */
package plfx.screen.input.date;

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

public class DefaultDateFactory implements CommonScreenFactory {

    @Override
    public CommonScreen create(String path, Properties prop)
            throws ScreenCreateException {
        try {
            DateTemplate template = null;
            String controller = prop.getProperty("controller", "");
            if (!controller.isEmpty()) {
                try {
                    Constructor c = Class.forName(controller).getConstructor(
                            new Class[]{String.class});
                    template = (DateTemplate) c.newInstance("screen.pay." + path);
                } catch (Throwable throwable) {
                    GuiNotifier.notifyError(throwable);
                    template = new DefaultDateTemplate("screen.pay." + path);
                }
            } else {
                template = new DefaultDateTemplate("screen.pay." + path);
            }
            // The "@" is stripped only from the file path: "@birth" loads
            // /gui/system/screen/birth/template.fxml, while the screen id stays
            // "screen.pay.@birth".
            if (path.startsWith("@")) {
                ResourceLoader.load(Locator.getUrl("/gui/system/screen/"
                        + path.substring(1) + "/template.fxml"), template);
            } else {
                ResourceLoader.load(Locator.getUrl("/gui/skin/{name}//screen/pay/"
                        + path + "/template.fxml"), template);
            }
            // init must follow loading, because it looks up nodes that the FXML creates.
            template.init();
            CommonScreen screen = null;
            String screenName = prop.getProperty("screen", "");
            if (!screenName.isEmpty()) {
                try {
                    Constructor c = Class.forName(screenName).getConstructor(
                            new Class[]{DateTemplate.class});
                    screen = (CommonScreen) c.newInstance(template);
                } catch (Throwable throwable) {
                    GuiNotifier.notifyError(throwable);
                    screen = new DateScreen(template);
                }
            } else {
                screen = new DateScreen(template);
            }

            return screen;
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException(
                    "Erron on create info screen: " + path, ex);
        }
    }
}

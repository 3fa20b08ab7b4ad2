/*
 * Builds the lock screen from the current skin's descriptor properties and template FXML. A custom
 * template class and a custom screen class can each be named in the descriptor. If either cannot
 * be created, the error is reported and the default is kept. The template is loaded and
 * initialised before any screen is built over it.
 */
package plfx.screen.utility.lock;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class LockScreenFactory {
    
    private LockScreenFactory() {
    }
    
    public static LockScreen createLockScreen() throws ScreenCreateException {
        try {
            // The false flag is passed through as is; missing keys fall back to empty strings
            // below.
            Properties prop = Locator.readQuietly(
                    "/gui/skin/{name}//screen/utility/lock/descriptor.properties", false);
            
            LockTemplate template = new DefaultLockTemplate();
            
            String controller = prop.getProperty("controller", "");
            if (!controller.isEmpty()) {
                try {
                    // The class needs a public no-argument constructor; on any failure the
                    // DefaultLockTemplate made above stays in use.
                    template = (LockTemplate)Class.forName(controller).newInstance();
                } catch (Throwable throwable) {
                    GuiNotifier.notifyError(throwable);
                }
            }
            
            URL url = Locator.getUrl("/gui/skin/{name}//screen/utility/lock/template.fxml");
            // Loading binds the FXML to the template, so init runs only after its injected fields
            // exist.
            ResourceLoader.load(url, template);
            template.init();

            LockScreen screen = new DefaultLockScreen(template);

            String screenName = prop.getProperty("screen", "");
            if (!screenName.isEmpty()) {
                try {
                    // A custom screen must have a public constructor taking a LockTemplate;
                    // otherwise the DefaultLockScreen is returned.
                    Constructor c = Class.forName(screenName).getConstructor(LockTemplate.class);
                    screen = (LockScreen)c.newInstance(template);
                } catch (Throwable throwable) {
                    GuiNotifier.notifyError(throwable);
                }
            }
            
            return screen;
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException("Erron on create lock screen", ex);
        }        
    }
}

/*
 * Builds a selector screen for a template path. The "controller" property may name a template
 * class with a (screenId, bundleId) constructor, and the "screen" property a screen class taking a
 * SelectorTemplate. Both are created by reflection; any failure is reported and replaced by
 * ButtonSelectorTemplate or SelectorScreen. Paths starting with "@" use the "ext" bundle and a
 * system FXML folder, others the "skin" bundle and the skin's pay folder.
 */
package plfx.screen.input.selector;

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

public class DefaultSelectorFactory implements CommonScreenFactory {

    @Override
    public CommonScreen create(String path, Properties prop) throws ScreenCreateException {
        try {
            SelectorTemplate template;
            String controller = prop.getProperty("controller","");
            if(!controller.isEmpty()) {
                try {
                    Constructor c = Class.forName(controller).getConstructor(String.class, String.class);
                    // The screen id is "screen.pay." plus the path, e.g. "@foo" gives
                    // "screen.pay.@foo" with bundle "ext".
                    template = (SelectorTemplate) c.newInstance("screen.pay." + path, path.startsWith("@")?"ext":"skin");
                }catch(Throwable t){
                    GuiNotifier.notifyError(t);
                    template=new ButtonSelectorTemplate("screen.pay." + path, path.startsWith("@")?"ext":"skin");
                }
            }else
                template=new ButtonSelectorTemplate("screen.pay." + path, path.startsWith("@")?"ext":"skin");

            // The "@" is dropped for the system location, e.g. "@foo" loads
            // /gui/system/screen/foo/template.fxml.
            if (path.startsWith("@"))
                ResourceLoader.load(Locator.getUrl("/gui/system/screen/" + path.substring(1) + "/template.fxml"), template);
            else
                ResourceLoader.load(Locator.getFileUrl("/gui/skin/{name}//screen/pay/" + path + "/template.fxml"), template);
            // Runs after loading, since template init reads FXML-bound fields such as the list
            // view.
            template.init();

            CommonScreen screen;
            String screenName = prop.getProperty("screen","");
            if(!screenName.isEmpty()) {
                try {
                    Constructor c = Class.forName(screenName).getConstructor(SelectorTemplate.class);
                    screen = (CommonScreen) c.newInstance(template);
                }catch(Throwable t){
                    GuiNotifier.notifyError(t);
                    screen =new SelectorScreen(template);
                }
            }else
                screen =new SelectorScreen(template);
            return screen;
        } catch(FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException("Erron on create selector screen: " + path, ex);
        }
    }

}

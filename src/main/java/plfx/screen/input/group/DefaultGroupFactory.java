/*
 * Builds a group input screen for a path in four steps: keyboard layouts, a template controller,
 * its FXML, and the screen around them. Each class-named step falls back to the default class if
 * the class named in the properties cannot be loaded or built. Paths starting with "@" take their
 * FXML from the system screen folder and use bundle "ext"; all others use the skin folder and
 * bundle "skin".
 */
package plfx.screen.input.group;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.input.keyboard.letter.Layout;
import plfx.input.keyboard.letter.LayoutLoader;
import plfx.screen.CommonScreen;
import plfx.screen.CommonScreenFactory;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class DefaultGroupFactory implements CommonScreenFactory {
    
    @Override
    public CommonScreen create(String path, Properties prop) throws ScreenCreateException {
        try {
            Map<String, Layout> layouts;
            try {
                // A screen-specific layout file is used when present; otherwise the default
                // layouts load, and failure there ends in the outer catch.
                layouts = LayoutLoader.readLayouts("/screen/pay/" + path + "/layout.properties", prop);
            }
            catch (FxInitException ex) {
                layouts = LayoutLoader.readLayouts("/layout/default.properties", prop);
            }
            
            GroupTemplate template = null;
            String controller = prop.getProperty("controller", "");
            if(!controller.isEmpty()) {
                try {
                        // The controller property names a template class with a (screenId,
                        // bundleId) constructor, for example screen id "screen.pay.mts" for path
                        // "mts".
                        Constructor constructor = Class.forName(controller).getConstructor(String.class, String.class);
                        template = (GroupTemplate) constructor.newInstance("screen.pay." + path, (path.startsWith("@")?"ext":"skin"));
                }
                catch (Throwable throwable) {
                    GuiNotifier.notifyError(throwable);
                    template = new DefaultGroupTemplate("screen.pay." + path, (path.startsWith("@")?"ext":"skin"));
                }
            }
            else {
                template = new DefaultGroupTemplate("screen.pay." + path, (path.startsWith("@")?"ext":"skin"));
            }
            if(path.startsWith("@")) {
                // The "@" is stripped, so "@card" loads "/gui/system/screen/card/template.fxml".
                ResourceLoader.load(Locator.getUrl("/gui/system/screen/" + path.substring(1) + "/template.fxml"), template);
            }
            else {
                ResourceLoader.load(Locator.getFileUrl("/gui/skin/{name}//screen/pay/" + path + "/template.fxml"), template);
            }
            // init runs after the FXML load, because it looks up nodes the FXML creates.
            template.init();

            CommonScreen screen = null;
            String screenName = prop.getProperty("screen", "");
            if(!screenName.isEmpty()) {
                try {
                    // A custom screen class needs a (GroupTemplate, Map) constructor; it gets the
                    // same template and layouts as the default GroupScreen would.
                    Constructor constructor = Class.forName(screenName).getConstructor(GroupTemplate.class, Map.class);
                    screen = (CommonScreen) constructor.newInstance(template, layouts);
                }
                catch (Throwable throwable) {
                    GuiNotifier.notifyError(throwable);
                    screen = new GroupScreen(template, layouts);
                }
            }
            else {
                screen = new GroupScreen(template, layouts);
            }
            
            return screen;
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            // Only layout and template-load failures reach here; they are reported and then
            // rethrown wrapped with the path.
            throw new ScreenCreateException("Erron on create group screen: " + path, ex);
        }
    }

}

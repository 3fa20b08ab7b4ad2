/*
 * Builds a popup screen for a skin path in three steps: keyboard layouts, then the FXML-backed
 * template, then the screen object. The template and screen classes can be named by the
 * "controller" and "screen" properties and are created by reflection. Any failure there is
 * reported through GuiNotifier, and the default class is used instead. Errors from reading the
 * fallback layouts, loading the FXML or initializing the template are reported and rethrown as
 * ScreenCreateException.
 */
package plfx.screen.keeper.input.popup;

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

public class DefaultPopupFactory implements CommonScreenFactory {

    @Override
    @SuppressWarnings(value = "deprecation")
    public CommonScreen create(String path, Properties prop) throws ScreenCreateException {
        try {
            //layout
            Map<String, Layout> layouts;
            try {
                layouts = LayoutLoader.readLayouts("/screen/pay/" + path + "/layout.properties", prop);
            }
            catch (FxInitException ex) {
                // A path without its own layout file falls back to the default layouts.
                layouts = LayoutLoader.readLayouts("/layout/default.properties", prop);
            }
            
            //template
            PopupTemplate template;            
            String controller = prop.getProperty("controller", "");
            if (!controller.isEmpty()) {
                try {
                    // The named class needs a public constructor taking the resource id and the
                    // bundle id. A path starting with "@" uses bundle "sys" and any other uses
                    // "skin", so "@calc" gives "screen.pay.@calc" and "sys".
                    Constructor c = Class.forName(controller)
                        .getConstructor(String.class, String.class);

                    template
                        = (PopupTemplate) c.newInstance("screen.pay." + path, path.startsWith("@") ? "sys" : "skin");
                }
                catch (Throwable ex) {
                    template = new DefaultPopupTemplate("screen.pay." + path, path.startsWith("@") ? "sys" : "skin");
                    GuiNotifier.notifyError(ex);
                }
            }
            else {
                template = new DefaultPopupTemplate("screen.pay." + path, path.startsWith("@") ? "sys" : "skin");
            }
            // The FXML is loaded into the template before init, so init sees the injected
            // elements.
            ResourceLoader.load(Locator
                .getUrl("/gui/skin/{name}//screen/pay/"
                    + path + "/template.fxml"),
                template);
            template.init();
            
            //controller
            CommonScreen screen;
            
            String screenName = prop.getProperty("screen", "");
            if (!screenName.isEmpty()) {
                try {
                    // A custom screen class needs a public constructor taking the template and the
                    // layouts map.
                    Constructor c = Class.forName(screenName)
                        .getConstructor(PopupTemplate.class, Map.class);

                    screen = (CommonScreen) c.newInstance(template, layouts);
                }
                catch (Throwable ex) {
                    screen = new PopupScreen(template, layouts);
                    GuiNotifier.notifyError(ex);
                }
            }
            else {
                screen = new PopupScreen(template, layouts);
            }

            return screen;
        }
        catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException("Erron on create group screen: " + path, ex);
        }
    }
}

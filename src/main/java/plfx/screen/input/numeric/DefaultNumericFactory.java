/*
 * Creates a numeric input screen for a path. A path starting with "@" selects the "ext" resource
 * bundle and loads FXML from the system screen folder with the "@" stripped. Any other path uses
 * the "skin" bundle and the skin folder. The template and screen classes can be replaced through
 * the "controller" and "screen" properties. They fall back to DefaultNumericTemplate and
 * NumericScreen when the property is empty or reflective creation fails. Load or init failures are
 * reported and rethrown as ScreenCreateException.
 */
package plfx.screen.input.numeric;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.CommonScreen;
import plfx.screen.CommonScreenFactory;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

/**
 * Фабрика Numeric экранов по-умолчанию
 */
public class DefaultNumericFactory implements CommonScreenFactory {

    @Override
    public CommonScreen create(String path, Properties prop) throws ScreenCreateException {
        try {
            // шаблон экрана
            String controller = prop.getProperty("controller", "");
            NumericTemplate template;
            // проверяем, есть ли переопределение шаблона
            if (!controller.isEmpty()) {
                try {
                    // A replacement template must have a public constructor taking the screen id
                    // and the bundle id, in that order.
                    Constructor c = Class.forName(controller).getConstructor(String.class, String.class);
                    template = (NumericTemplate) c.newInstance("screen.pay." + path, path.startsWith("@")?"ext":"skin");
                } catch (ClassNotFoundException | IllegalAccessException | IllegalArgumentException | InstantiationException | NoSuchMethodException | SecurityException | InvocationTargetException throwable) {
                    // Only the listed reflective exceptions trigger the fallback; any other
                    // exception, such as a failed cast, leaves this method.
                    GuiNotifier.notifyError(throwable);
                    template = new DefaultNumericTemplate("screen.pay." + path, path.startsWith("@")?"ext":"skin");
                }
            } else {
                template = new DefaultNumericTemplate("screen.pay." + path, path.startsWith("@")?"ext":"skin");
            }
            // загружаем файл
            if (path.startsWith("@")) {
                // Example: "@phone" loads /gui/system/screen/phone/template.fxml, while "phone"
                // loads the skin path ending in screen/pay/phone/template.fxml.
                ResourceLoader.load(Locator.getUrl("/gui/system/screen/" + path.substring(1) + "/template.fxml"), template);
            } else {
                ResourceLoader.load(Locator.getFileUrl("/gui/skin/{name}//screen/pay/" + path + "/template.fxml"), template);
            }
            // инициализируем шаблон
            template.init();
            // экран
            String screenName = prop.getProperty("screen", "");
            CommonScreen screen;
            // проверяем, есть ли переопределение экрана
            if (!screenName.isEmpty()) {
                try {
                    // A replacement screen needs a public constructor taking a NumericTemplate.
                    Constructor c = Class.forName(screenName).getConstructor(NumericTemplate.class);
                    screen = (CommonScreen) c.newInstance(template);
                } catch (ClassNotFoundException | IllegalAccessException | IllegalArgumentException | InstantiationException | NoSuchMethodException | SecurityException | InvocationTargetException throwable) {
                    GuiNotifier.notifyError(throwable);
                    screen = new NumericScreen(template);
                }
            } else {
                screen = new NumericScreen(template);
            }
            
            return screen;
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException("Erron on create numeric screen: " + path, ex);
        }
    }

}

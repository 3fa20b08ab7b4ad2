/*
 * Builds the help screen in two reflective steps, each with a default fallback. First a template
 * controller named by the "controller" property of the skin's help descriptor is created. The
 * template is then filled from the skin's help FXML and initialised. Finally a screen class named
 * by the "screen" property is built around that template. Failures of the named classes are only
 * reported and replaced by defaults, while loading and initialisation errors surface as
 * ScreenCreateException.
 */
package plfx.screen.help;

import java.lang.reflect.Constructor;
import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.ScreenCreateException;
import plfx.screen.offer.DefaultOfferScreen;
import plfx.screen.offer.DefaultOfferTemplate;
import plfx.screen.offer.OfferScreen;
import plfx.screen.offer.OfferTemplate;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

/**
 * Фабрика создания экрана-справки
 */
public class HelpFactory {
    public static OfferScreen createHelpScreen() throws ScreenCreateException {
        try{
            //Читаем дескриптор шаблона
            Properties prop = Locator.readQuietly(
                "/gui/skin/{name}//screen/help/descriptor.properties", 
                false);
            
            //Создаем шаблон путем создания заданного в дескрипторе класса, 
            //при неудаче производим загрузку класса по умолчанию:
            OfferTemplate template;
            String controller = prop.getProperty("controller", "");
            if (!controller.isEmpty()) {
                try {
                    // The controller class needs a public no-argument constructor; any Throwable
                    // here, including a failed cast to OfferTemplate, is shown through GuiNotifier
                    // and replaced by DefaultOfferTemplate.
                    template = (OfferTemplate) Class.forName(controller).newInstance();
                } catch(Throwable throwable){
                    GuiNotifier.notifyError(throwable);
                    template = new DefaultOfferTemplate();
                }
            } else {
                template = new DefaultOfferTemplate();
            }
            //Аналогично - загружаем шаблон из fxml-разметки и инициализируем:
            ResourceLoader.load(
                Locator.getFileUrl("/gui/skin/{name}//screen/help/template.fxml"), 
                template);
            template.init();
            
            //Производим аналогичное количество операций для загрузки самого экрана:
            OfferScreen screen;
            String screenName = prop.getProperty("screen", "");
            if (!screenName.isEmpty()) {
                try{
                    // A custom screen class needs a public constructor taking one OfferTemplate;
                    // otherwise the error is reported and DefaultOfferScreen wraps the same
                    // template.
                    Constructor c = Class.forName(screenName)
                        .getConstructor(OfferTemplate.class);
                    screen = (OfferScreen)c.newInstance(template);
                } catch(Throwable throwable){
                    GuiNotifier.notifyError(throwable);
                    screen = new DefaultOfferScreen(template);
                }
            } else {
                screen = new DefaultOfferScreen(template);
            }
            return screen;
        } catch(FxInitException | LoadTemplateException ex){
            // Only template loading and initialisation errors reach here, because reflection
            // failures were already absorbed by the fallbacks above.
            throw new ScreenCreateException("Erron on create help screen", ex);
        }
    }
}

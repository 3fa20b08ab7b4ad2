/*
 * Creates the service-list screen for a path. A template controller named by the descriptor's
 * "controller" property, falling back to DefaultCommunalTemplate, is filled from FXML and
 * initialised. A screen class named by "screen", falling back to CommunalScreen, then wraps it. A
 * path starting with "@" is read from the system screen folder and marked "ext", while any other
 * path is read from the current skin's pay screens and marked "skin".
 */
package plfx.screen.input.communal;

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

/** Фабрика экрана со списком услуг
 * 
 */
public class DefaultCommunalFactory implements CommonScreenFactory {

    @Override
    public CommonScreen create(String path, Properties prop) throws ScreenCreateException {
        try{
            //Создаем шаблон путем создания заданного в дескрипторе класса, 
            //при неудаче производим загрузку класса по умолчанию:
            CommunalTemplate template = null;
            String controller = prop.getProperty("controller", "");
            if(!controller.isEmpty()){
                try{
                    // A custom controller needs a public (String, String) constructor receiving
                    // the prefix "screen.pay." + path and the source marker; on any failure the
                    // default template gets the same arguments.
                    Constructor c = Class.forName(controller).getConstructor(
                        String.class, String.class);
                    template = (CommunalTemplate)c.newInstance(
                            "screen.pay." + path,
                            path.startsWith("@") ? "ext" : "skin");
                } catch (Throwable throwable){
                    GuiNotifier.notifyError(throwable);
                    template = new DefaultCommunalTemplate(
                            "screen.pay." + path,
                            path.startsWith("@") ? "ext" : "skin");
                }
            } else {
                template = new DefaultCommunalTemplate(
                        "screen.pay." + path,
                        path.startsWith("@") ? "ext" : "skin");
            }
            //Аналогично - загружаем шаблон из fxml-разметки и инициализируем:
            if(path.startsWith("@"))
                ResourceLoader.load(
                    Locator.getUrl("/gui/system/screen/" + 
                            path.substring(1) + "/template.fxml"), 
                    template);
            else
                ResourceLoader.load(
                    Locator.getFileUrl("/gui/skin/{name}//screen/pay/" + 
                            path + "/template.fxml"), 
                    template);
            template.init();
            
            //Производим аналогичное количество операций для загрузки самого экрана:
            CommonScreen screen = null;
            String screenName = prop.getProperty("screen", "");
            if(!screenName.isEmpty()){
                try{
                    // A custom screen class needs a public constructor taking a CommunalTemplate;
                    // otherwise CommunalScreen is used.
                    Constructor c = Class.forName(screenName)
                            .getConstructor(CommunalTemplate.class);
                    screen = (CommonScreen)c.newInstance(template);
                } catch(Throwable throwable){
                    GuiNotifier.notifyError(throwable);
                    screen = new CommunalScreen(template);
                }
            } else {
                screen = new CommunalScreen(template);
            }
            return screen;
        } catch(FxInitException | LoadTemplateException ex){
            // Load errors are both reported to the GUI and rethrown with the path for the caller.
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException("Erron on create communal screen: " + 
                    path, ex);
        }
    }
}

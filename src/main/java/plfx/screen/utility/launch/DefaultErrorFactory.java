/*
 * Builds the launch error screen: it picks a stylesheet for the display size, loads the shared
 * error FXML into a DefaultLaunchErrorTemplate, runs init, and returns the template wrapped as a
 * LaunchErrorScreen.
 */
package plfx.screen.utility.launch;

import plfx.element.FxInitException;
import plfx.screen.ScreenCreateException;
import plfx.skin.Resolution;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

/**
 * Фабрика экранов ошибок запуска системы
 */
public class DefaultErrorFactory {
    private DefaultErrorFactory (){}

    /**
     * Создание меню ошибок
     * @param resolution Настройки отображения
     * @param pass Пароль
     * @return Новое меню ошибок
     * @throws ScreenCreateException В случае ошибки
     */
    public static LaunchErrorScreen createLaunchErrorScreen(Resolution resolution,String pass) throws ScreenCreateException {
        try{
            DefaultLaunchErrorTemplate template = new DefaultLaunchErrorTemplate(pass);

            // Tries a stylesheet named after width and height first, for example 1280x1024.css for
            // a 1280 by 1024 display, then default.css. If neither resolves, no extra stylesheet
            // is added.
            String path = Locator.getPath("/gui/system/error//" + resolution.getWidth() + "x" + resolution.getHeight() + ".css");
            if ( path == null ){
                path = Locator.getPath("/gui/system/error//default.css");
            }
            ResourceLoader.load(Locator.getUrl("/gui/system/error//template.fxml"), template);
            template.init();
            if ( path != null ){
                template.getPane().getStylesheets().add(path);
            }
            return new DefaultLaunchErrorScreen(template);
        } catch (FxInitException|LoadTemplateException ex) {
            // Loader failures and init failures both surface as ScreenCreateException.
            throw new ScreenCreateException("Error on create error screen template", ex);
        }
    }
}

package plfx.screen.utility.launch;

import plfx.screen.ScreenCreateException;
import plfx.skin.Resolution;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

/**
 * Фабрика экранов аварийной работы системы
 */
public class CrashScreenFactoty {

    private CrashScreenFactoty(){}

    /**
     * Создание аварийного экрана
     * @param throwable Исключение, вызвавшее активацию аварийного режима работы системы
     * @param listener Установка слушателя действий по взаимодействию с системой
     * @param resolution Настройки отображения
     * @param pass Пароль
     * @return Экран сообщения об ошибке
     * @throws ScreenCreateException  В случае ошибки
     */
    public static CrashScreenTemplate createCrashScreen(Throwable throwable, ErrorScreenListener listener,
                                                Resolution resolution, String pass)
            throws ScreenCreateException {
        try{
            // resolution must not be null.
            int currentWidth = resolution.getWidth();
            int currentHeight = resolution.getHeight();
            CrashScreenTemplate template = new CrashScreenTemplate(throwable, listener, pass);
            ResourceLoader.load( Locator.getUrl("/gui/system/error//template.fxml"), template);
            template.init();
            // Looks for a stylesheet named after the resolution, e.g. 1024x768 gives
            // "/gui/system/error//1024x768.css", then falls back to default.css; with neither
            // found no stylesheet is added.
            String path = Locator.getPath("/gui/system/error//" + currentWidth + "x" + currentHeight + ".css");
            if ( path == null ){
                path = Locator.getPath("/gui/system/error//default.css");
            }
            if ( path != null ){
                template.getPane().getStylesheets().add(path);
            }
            // Returns the template itself rather than a Screen wrapper.
            return template;
        } catch (LoadTemplateException ex) {
            throw new ScreenCreateException("Error on create error screen template", ex);
        }
    }
}

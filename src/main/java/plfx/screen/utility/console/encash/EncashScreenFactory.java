/*
 * Builds the two encashment screens the same way: create the template, let ResourceLoader fill its
 * FXML fields from the layout file, run init, then wrap the template in its screen. Loading
 * failures and init failures are both rethrown as ScreenCreateException.
 */
package plfx.screen.utility.console.encash;

import plfx.element.FxInitException;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

/**
 * Фабрика экранов загрузки купюр
 */
public class EncashScreenFactory {
    /**
     * The class has no instances, and only its static methods are used.
     */
    private EncashScreenFactory() {
    }

    /**
     * Создание экрана списка
     *
     * @return Экран списка
     * @throws ScreenCreateException В случае ошибки
     */
    public static EncashListScreen createListScreen() throws ScreenCreateException {
        try {
            EncashListTemplate template = new EncashListTemplate();
            // Loading has to come before init, since init reads the controls injected by the
            // loader.
            ResourceLoader.load(Locator.getUrl("/gui/system/console//encash/screen_encash0.fxml"), template);
            template.init();
            return new EncashListScreen(template);
        } catch (FxInitException | LoadTemplateException ex) {
            throw new ScreenCreateException("Erron on create EncashList screen", ex);
        }
    }

    /**
     * Создание экрана добавления позиции
     *
     * @return Экран добавления
     * @throws ScreenCreateException В случае ошибки
     */
    public static EncashAddScreen createAddScreen() throws ScreenCreateException {
        try {
            EncashAddTemplate template = new EncashAddTemplate();
            ResourceLoader.load(Locator.getUrl("/gui/system/console//encash/screen_encash1.fxml"), template);
            template.init();
            return new EncashAddScreen(template);
        } catch (FxInitException | LoadTemplateException ex) {
            throw new ScreenCreateException("Erron on create EncashAdd  screen", ex);
        }
    }
}

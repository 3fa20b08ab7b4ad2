/*
 * Builds a BvrTestScreen in order: create a BvrTestTemplate, load the FXML resource into it with
 * ResourceLoader, call template.init(), then wrap the template. A failure in loading or init is
 * rethrown as ScreenCreateException, with the original exception kept as the cause.
 */
package plfx.screen.utility.console.bvrtest;

import plfx.element.FxInitException;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class BvrTestScreenFactory {

    /**
     * Private constructor, so the class is used only through the static createScreen.
     */
    private BvrTestScreenFactory() {}

    public static BvrTestScreen createScreen() throws ScreenCreateException {
        try {
            BvrTestTemplate template = new BvrTestTemplate();
            ResourceLoader.load(Locator.getUrl("/gui/system/console//bvrtest/screen_bvrtest.fxml"), template);
            template.init();
            return new BvrTestScreen(template);
        } catch (FxInitException | LoadTemplateException e) {
            throw new ScreenCreateException("Erron on create EncashList screen", e);
        }
    }
}

/*
 * Builds the console screen by loading the FXML template into a DefaultConsoleTemplate,
 * initializing it, and wrapping it in a DefaultConsoleScreen. A failure while loading or
 * initializing is rethrown as ScreenCreateException, with the original exception kept as the
 * cause.
 */
package plfx.screen.utility.console;

import plfx.element.FxInitException;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class ConsoleFactory {
    public static ConsoleScreen createConsole() throws ScreenCreateException {
        try {
            DefaultConsoleTemplate template = new DefaultConsoleTemplate();
            ResourceLoader.load(Locator.getUrl("/gui/system/console//template.fxml"), template);
            // init runs only after load has returned without throwing.
            template.init();
            return new DefaultConsoleScreen(template);
        } catch (FxInitException | LoadTemplateException ex) {
            throw new ScreenCreateException("Erron on create console screen", ex);
        }
    }
}

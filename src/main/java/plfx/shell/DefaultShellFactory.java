/*
 * Builds the shell with a fixed content cell, row 0 and column 1, one cell high and wide. It loads
 * the shell's FXML template from the skin location and initialises it. Load or init failures are
 * reported through GuiNotifier and rethrown as ShellCreateException. The properties argument is
 * not read.
 */
package plfx.shell;

import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.ShellCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class DefaultShellFactory implements ShellFactory {

    @Override
    public Shell create(Properties prop) throws ShellCreateException {
        try {
            GridShell gs = new GridShell(0,1,1,1);
            ResourceLoader.load(Locator.getUrl("/gui/skin/{name}//shell/template.fxml"), gs);
            gs.init();
            return gs;
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ShellCreateException("Error on create shell", ex);
        }
    }

}

/*
 * Builds the grid shell with its content cell read from the location property, written as
 * row,col,rowSpan,colSpan. For example, 0,1,1,1 puts the template at row 0, column 1, one cell
 * high and wide. A null properties object, a missing location or a bad format is rejected with
 * ShellCreateException, and load or init failures are wrapped in the same exception.
 */
package plfx.shell;

import java.util.Properties;

import plfx.element.FxInitException;
import plfx.screen.ShellCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class GridShellFactory implements ShellFactory {

    @Override
    public Shell create(Properties prop) throws ShellCreateException {
        if (prop == null) {
            throw new ShellCreateException("Properties are not set");
        }
        String loc = prop.getProperty("location");
        // Each value must be a single digit, so 10 or a negative number is refused.
        if (loc == null || !loc.matches("\\d,\\d,\\d,\\d")) {
            throw new ShellCreateException("Location is not set or has wrong format");
        } else try {
            String[] ls = loc.split(",");
            GridShell gs = new GridShell(Integer.parseInt(ls[0]), Integer.parseInt(ls[1]), Integer.parseInt(ls[2]), Integer.parseInt(ls[3]));
            ResourceLoader.load(Locator.getUrl("/gui/skin/{name}//shell/template.fxml"), gs);
            gs.init();
            return gs;
        } catch (FxInitException | LoadTemplateException ex) {
            throw new ShellCreateException("Error on create shell", ex);
        }
    }

}

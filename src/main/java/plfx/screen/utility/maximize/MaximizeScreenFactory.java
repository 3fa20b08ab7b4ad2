/*
 * Loads the system maximize FXML, with no controller, and wraps the resulting pane in a
 * MaximizeScreen bound to the given parent stage.
 */
package plfx.screen.utility.maximize;

import java.net.URL;

import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class MaximizeScreenFactory {
    
    private MaximizeScreenFactory() {
    }
    
    public static MaximizeScreen createMaximizeScreen(Stage parent) throws LoadTemplateException {
        URL url = Locator.getUrl("/gui/system/maximize/template.fxml");
        // The FXML root must be a Pane, or the cast throws ClassCastException.
        Pane pane = (Pane)ResourceLoader.load(url, null);
        return new MaximizeScreen(pane, parent);
    }
}

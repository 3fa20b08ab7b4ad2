package plfx.screen.input.custom;

import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.CommonScreen;
import plfx.screen.CommonScreenFactory;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

public class DefaultCustomFactory implements CommonScreenFactory {

    @Override
    public CommonScreen create(String path, Properties prop)
            throws ScreenCreateException {
        try {
            return new CustomScreen(loadTemplate(path));
        } catch (FxInitException | LoadTemplateException ex) {
            // Load and init failures are reported, then rethrown wrapped. Other exceptions pass
            // through unchanged.
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException(
                    "Erron on create numeric screen: " + path, ex);
        }
    }

    /**
     * Loads the custom template of a path, from the skin or, for a path starting with "@", from the
     * system folder, and inits it. The sum screen's factory builds on it too.
     */
    public static CustomTemplate loadTemplate(String path)
            throws FxInitException, LoadTemplateException {
        // A path starting with "@" is a system screen and uses the "ext" bundle; any other
        // path uses "skin". The screen id keeps the "@", e.g. "screen.pay.@x".
        CustomTemplate template = new CustomTemplate("screen.pay." + path, path.startsWith("@") ? "ext" : "skin");
        if (path.startsWith("@")) {
            ResourceLoader.load(Locator.getUrl("/gui/system/screen/"
                    + path.substring(1) + "/template.fxml"), template);
        } else {
            // Skin templates are resolved with getFileUrl, not getUrl.
            ResourceLoader.load(
                    Locator.getFileUrl("/gui/skin/{name}//screen/pay/"
                            + path + "/template.fxml"), template);
        }
        // Runs only after the FXML has been loaded into the template.
        template.init();
        return template;
    }
}

package plfx.screen.pay.cash;

import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.ScreenCreateException;
import plfx.screen.input.custom.CustomTemplate;
import plfx.screen.pay.CommonSumScreen;
import plfx.screen.pay.SumScreenFactory;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

/**
 * Builds the sum screen from the skin FXML of its path, e.g. "cash" (the alias of "sum"), or from
 * the system FXML of a path starting with "@".
 */
public class DefaultCashFactory implements SumScreenFactory {

    @Override
    public CommonSumScreen create(String path, Properties prop) throws ScreenCreateException {
        try {
            // A path starting with "@" is a system screen, as in DefaultCustomFactory.
            CustomTemplate template = new CustomTemplate("screen.pay." + path, path.startsWith("@") ? "ext" : "skin");
            if (path.startsWith("@")) {
                ResourceLoader.load(Locator.getUrl("/gui/system/screen/"
                        + path.substring(1) + "/template.fxml"), template);
            } else {
                ResourceLoader.load(
                        Locator.getFileUrl("/gui/skin/{name}//screen/pay/"
                                + path + "/template.fxml"), template);
            }
            template.init();
            return new CashScreen(template);
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException(
                    "Erron on create sum screen: " + path, ex);
        }
    }
}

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
 * Builds the sum screen from the skin FXML of its path, e.g. "cash" (the alias of "sum").
 */
public class DefaultCashFactory implements SumScreenFactory {

    @Override
    public CommonSumScreen create(String path, Properties prop) throws ScreenCreateException {
        try {
            CustomTemplate template = new CustomTemplate("screen.pay." + path, "skin");
            ResourceLoader.load(
                    Locator.getFileUrl("/gui/skin/{name}//screen/pay/"
                            + path + "/template.fxml"), template);
            template.init();
            return new CashScreen(template);
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException(
                    "Erron on create sum screen: " + path, ex);
        }
    }
}

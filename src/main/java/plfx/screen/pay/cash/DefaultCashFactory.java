package plfx.screen.pay.cash;

import java.util.Properties;

import plfx.GuiNotifier;
import plfx.element.FxInitException;
import plfx.screen.ScreenCreateException;
import plfx.screen.input.custom.DefaultCustomFactory;
import plfx.screen.pay.CommonSumScreen;
import plfx.screen.pay.SumScreenFactory;
import plfx.util.LoadTemplateException;

/**
 * Builds the sum screen from the skin FXML of its path, e.g. "cash" (the alias of "sum"), or from
 * the system FXML of a path starting with "@".
 */
public class DefaultCashFactory implements SumScreenFactory {

    @Override
    public CommonSumScreen create(String path, Properties prop) throws ScreenCreateException {
        try {
            return new CashScreen(DefaultCustomFactory.loadTemplate(path));
        } catch (FxInitException | LoadTemplateException ex) {
            GuiNotifier.notifyError(ex);
            throw new ScreenCreateException(
                    "Erron on create sum screen: " + path, ex);
        }
    }
}

package plfx.screen.pay.cash;

import plfx.model.action.ActionNotifier;
import plfx.model.action.VoidActionNotifier;
import plfx.screen.BaseCommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.pay.ButtonActionListener;
import plfx.screen.pay.CommonSumScreen;
import plfx.screen.pay.InputTemplate;
import plfx.screen.pay.SumData;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.description.ScreenDescription;

/**
 * Sum screen: next (pay), back and exit send "next", "prev" and "exit", and updateSums enables
 * them as the payment state allows.
 */
public class CashScreen extends BaseCommonScreen implements CommonSumScreen {

    private final InputTemplate tpl;
    private final VoidActionNotifier notifier;

    public CashScreen(InputTemplate tpl) {
        if (tpl == null) {
            throw new NullPointerException("InputTemplate is null");
        }
        this.tpl = tpl;
        this.notifier = new VoidActionNotifier(this);
        tpl.getBackButton().setListener(new ButtonActionListener("prev", notifier));
        tpl.getExitButton().setListener(new ButtonActionListener("exit", notifier));
        tpl.getNextButton().setListener(new ButtonActionListener("next", notifier));
    }

    @Override
    protected void _init(ScreenDescription sd, ScreenInit si) throws InitException {
        notifier.init();
    }

    @Override
    public void updateSums(SumData data) {
        tpl.getNextButton().setDisable(!data.isCanPay());
        tpl.getBackButton().setDisable(!data.isCanBack());
        tpl.getExitButton().setDisable(!data.isCanExit());
    }

    @Override
    public void setListener(ScreenListener listener) {
        notifier.setListener(listener);
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return tpl;
    }

    @Override
    protected ActionNotifier getActionNotifier() {
        return notifier;
    }
}

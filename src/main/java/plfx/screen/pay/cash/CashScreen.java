package plfx.screen.pay.cash;

import plfx.screen.input.custom.CustomScreen;
import plfx.screen.input.custom.CustomTemplate;
import plfx.screen.pay.CommonSumScreen;
import plfx.screen.pay.SumData;

/**
 * Sum screen: a custom screen whose next (pay), back and exit send "next", "prev" and "exit", and
 * which updateSums enables as the payment state allows.
 */
public class CashScreen extends CustomScreen implements CommonSumScreen {

    private final CustomTemplate tpl;

    public CashScreen(CustomTemplate tpl) {
        super(tpl);
        this.tpl = tpl;
    }

    @Override
    public void updateSums(SumData data) {
        tpl.getNextButton().setDisable(!data.isCanPay());
        tpl.getBackButton().setDisable(!data.isCanBack());
        tpl.getExitButton().setDisable(!data.isCanExit());
    }
}

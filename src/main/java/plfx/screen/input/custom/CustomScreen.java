/*
 * Turns a custom template into a screen whose button presses become named actions. The constructor
 * wires the back, exit and next buttons to the fixed names "prev", "exit" and "next", and each
 * extra template action to its own key. All of these go through one VoidActionNotifier. The
 * notifier passes them on to whatever screen listener is set later.
 */
package plfx.screen.input.custom;

import plfx.model.action.ActionNotifier;
import plfx.model.action.VoidActionNotifier;
import plfx.screen.BaseCommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.pay.ButtonActionListener;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.description.ScreenDescription;

public class CustomScreen extends BaseCommonScreen {

    private final CustomTemplate tpl;
    private final VoidActionNotifier notifier;

    public CustomScreen(CustomTemplate tpl) {
        if (tpl == null) {
            throw new NullPointerException("CustomTemplate is null");
        }
        this.tpl = tpl;
        // The notifier is created before any listener is wired, because every button listener
        // below holds a reference to it.
        this.notifier = new VoidActionNotifier(this);
        tpl.getBackButton().setListener(new ButtonActionListener("prev", notifier));
        tpl.getExitButton().setListener(new ButtonActionListener("exit", notifier));
        tpl.getNextButton().setListener(new ButtonActionListener("next", notifier));
        // Each map entry pairs an action name with a button, and pressing that button notifies
        // with that name.
        tpl.getActions().forEach((a, b) -> {
            b.setListener(() -> {
                notifier.notify(a);
            });
        });

    }

    @Override
    protected void _init(ScreenDescription sd, ScreenInit si)
            throws InitException {
        // The screen description and init data are not read here. Only the notifier is
        // initialised.
        notifier.init();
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

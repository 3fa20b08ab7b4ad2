/*
 * Drives a confirmation screen: it collects the input elements to confirm from the model data,
 * hands them to a ConfirmTemplate and routes button presses to a ScreenListener through a
 * VoidActionNotifier. The constructor binds the buttons to action names once, and _init fills the
 * template for each display. setListener only changes which listener the notifier reports to.
 */
package plfx.screen.input.confirm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import plfx.input.keyboard.KeyboardListener;
import plfx.model.action.ActionNotifier;
import plfx.model.action.VoidActionNotifier;
import plfx.screen.BaseCommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.pay.ButtonActionListener;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.description.ConfirmScreenDescription;
import ru.softlogic.input.model.screen.description.ScreenDescription;

public class ConfirmScreen extends BaseCommonScreen {
    
    private final ConfirmTemplate tpl;
    /**
     * Created in the constructor with this screen; both the button listeners and the navigation
     * report actions through it.
     */
    private final VoidActionNotifier notifier;

    public ConfirmScreen(ConfirmTemplate tpl) {
        if (tpl==null) {
            throw new NullPointerException("ConfirmTemplate");
        }
        this.tpl = tpl;
        this.notifier = new VoidActionNotifier(this);
        
        // Back, exit and next report the fixed action names prev, exit and next, and each extra
        // action button reports its own map key.
        tpl.getBackButton().setListener(new ButtonActionListener("prev", this.notifier));
        tpl.getExitButton().setListener(new ButtonActionListener("exit", this.notifier));
        tpl.getNextButton().setListener(new ButtonActionListener("next", this.notifier));
        tpl.getActions().forEach((a, b) -> {
            b.setListener(() -> {
                this.notifier.notify(a);
            });
        });
    }

    @Override
    protected void _init(ScreenDescription sd, ScreenInit si) throws InitException {
        List<String> fields = null;
        if (sd instanceof ConfirmScreenDescription) {
            ConfirmScreenDescription csd = (ConfirmScreenDescription)sd;
            fields = csd.getFields();
        }
        tpl.setServiceLogo(sd.getIcon(), sd.getStyleClass());
        tpl.initButtons(sd.getButtons());
        Collection<String> keys;
        // When the description lists fields, only those keys are shown, in that order; otherwise
        // every model key is used, in the map's key order.
        if (fields==null || fields.isEmpty()) {
            keys = si.getModelEnvironment().getData().keySet();
        } else {
            keys = fields;
        }
        List<InputElement> confirmed = new ArrayList<>();
        for (String key: keys) {
            Object value = si.getModelEnvironment().getData().get(key);
            if (value instanceof InputElement) {
                InputElement ie = (InputElement)value;
                // Elements carrying flag 1 are left off the confirmation list, and values that are
                // not InputElements are ignored.
                if (!ie.hasFlag(1)) {
                    confirmed.add(ie);
                }
            }
        }
        tpl.setConfirmed(confirmed);
        // The notifier is initialized before navigation receives it.
        notifier.init();
        if (tpl.getNavigation()!=null) {
            tpl.getNavigation().init(sd.getNavigations(), notifier);
        }
    }

    @Override
    public void setListener(ScreenListener listener) {
        notifier.setListener(listener);
    }

    @Override
    public KeyboardListener getKeyboardListener() {
        // This screen does no keyboard handling.
        return null;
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

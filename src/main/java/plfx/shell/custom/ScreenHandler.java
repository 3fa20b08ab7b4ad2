/*
 * Stands between a screen on the custom layer and the caller's ScreenListener. The first onAction,
 * whether from the screen or from a timeout through TimeoutAdapter, hides the layer, stops the
 * countdown and forwards the action and data to the parent; later calls are only logged. A popup
 * request is checked against ScreenStore; if a screen exists for the type, it is initialised and
 * the request is passed to the parent, and failures go to GuiNotifier. Language, field, page and
 * update callbacks do nothing.
 */
package plfx.shell.custom;

import java.util.Map;

import org.apache.log4j.Logger;

import plfx.GuiNotifier;
import plfx.Options;
import plfx.screen.CommonScreen;
import plfx.screen.ScreenCreateException;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.ScreenStore;
import plfx.shell.ShellControl;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.description.ScreenDescription;

public class ScreenHandler implements ScreenListener {
    private ScreenListener parent;
    private ShellControl control;
    private CustomTimerEntity entity;
    /**
     * Lets only one action through, for example when a button press and the timeout both arrive.
     */
    private boolean fired = false;
    private final Logger log = Options.GUI;

    public ScreenHandler(ScreenListener parent, ShellControl control,
                         CustomTimerEntity entity) {
        if (parent == null) throw new NullPointerException("ScreenListener");
        if (control == null) throw new NullPointerException("ShellControl");
        if (entity == null) throw new NullPointerException("CustomTimerEntity");
        this.parent = parent;
        this.control = control;
        this.entity = entity;
    }

    @Override
    public void onAction(String action, Map<String, Object> data, Runnable cancelListener) {
        log.info("Action: " + action);
        if (!fired){
            log.info("Process action");
            fired = true;
            log.info("Hide custom screen");
            // The layer is hidden and the countdown stopped before the parent hears of the action.
            control.hide();
            entity.complete();
            // The cancel listener is not passed on; the parent always gets null.
            parent.onAction(action, data, null);
        }
        else {
            log.info("Action already complete");
        }
    }

    @Override
    public void onSelectLang(String lang) {
    }

    @Override
    public void onSelectField(int index) {
    }

    @Override
    public void showPopup(ScreenDescription sd, ScreenInit si, ScreenListener listener) {
        log.info("Try to show popup: " + sd.getType());
        try {
            CommonScreen cs = ScreenStore.getCommonScreen(sd.getType());
            if (cs != null){
                // The screen is initialised here, but the parent receives only the description,
                // init data and listener, not this instance.
                cs.init(sd, si);
                parent.showPopup(sd, si, listener);
            } else {
                GuiNotifier.notifyError("Can't get screen for type: "
                        + sd.getType());
            }
        } catch (ScreenCreateException | InitException ex) {
            GuiNotifier.notifyError(ex);
        }
    }

    @Override
    public void onNextLang() {
    }

    @Override
    public void setFieldPage(int index, int pageSize) {
    }

    @Override
    public void notifyUpdate() {
    }

}

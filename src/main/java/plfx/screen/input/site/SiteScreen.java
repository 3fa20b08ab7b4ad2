/*
 * Screen that shows a local site through a SiteTemplate and turns calls from the page into screen
 * actions. _init loads the URL from a LocalSiteScreenDescription. The LocalSiteListener registered
 * on the template maps each page call to a named action on SiteActionNotifier, with the call's
 * arguments as the action data, and the screen's listener is handed to that notifier.
 */
package plfx.screen.input.site;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import plfx.input.keyboard.KeyboardListener;
import plfx.model.action.ActionNotifier;
import plfx.screen.BaseCommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.description.LocalSiteScreenDescription;
import ru.softlogic.input.model.screen.description.ScreenDescription;

public class SiteScreen extends BaseCommonScreen {

    private final SiteTemplate tpl;
    private final SiteActionNotifier notifier;

    public SiteScreen(SiteTemplate tpl) {
        this.tpl = Objects.requireNonNull(tpl, "SiteTemplate");
        this.notifier = new SiteActionNotifier(this);

        // Registered before _init loads any URL, so the first page already gets the listener.
        this.tpl.setSiteListener(new LocalSiteListener());
    }

    @Override
    protected void _init(ScreenDescription sd, ScreenInit si) throws InitException {
        // Any other description type is rejected with InitException.
        if (sd instanceof LocalSiteScreenDescription) {
            final LocalSiteScreenDescription lssd = (LocalSiteScreenDescription) sd;
            tpl.load(lssd.getUrl());
            notifier.init();
        } else {
            throw new InitException("Wrong ScreenDescription");
        }
    }

    @Override
    public void setListener(ScreenListener listener) {
        notifier.setListener(listener);
    }

    @Override
    public KeyboardListener getKeyboardListener() {
        // No keyboard listener is provided for this screen.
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

    /**
     * Each method stores its payload with setData and then fires an action named after the method;
     * toMain and toBack store null so no earlier payload is left in place.
     */
    public class LocalSiteListener implements SiteTemplateListener {

        @Override
        public void toMain() {
            notifier.setData(null);
            notifier.notify("toMain");
        }

        @Override
        public void toPay(String data, int sumOperation) {
            Map<String, Object> d = new LinkedHashMap<>();
            // Keys are "data" and "sum", and the LinkedHashMap keeps that order.
            d.put("data", data);
            d.put("sum", sumOperation);
            notifier.setData(d);
            notifier.notify("toPay");
        }

        @Override
        public void toService(int id) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", id);
            notifier.setData(d);
            notifier.notify("toService");
        }

        @Override
        public void toPrinter(String template, String data) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("template", template);
            d.put("data", data);
            notifier.setData(d);
            notifier.notify("toPrinter");
        }

        @Override
        public void toBack() {
            notifier.setData(null);
            notifier.notify("toBack");
        }
    }
}

/*
 * Builds a confirm screen that, besides the plain input elements, passes the selected communal
 * service records to a ConfirmCommunalTemplate. Its _init repeats the base collection of fields,
 * but it also takes a List value from the model data as the service list and filters that list
 * down to the selected records.
 */
package plfx.screen.input.confirm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import plfx.screen.ScreenInit;
import plfx.screen.input.communal.CommunalHelper;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.description.ConfirmScreenDescription;
import ru.softlogic.input.model.screen.description.ScreenDescription;

public class ConfirmCommunalScreen extends ConfirmScreen{
    
    private ConfirmCommunalTemplate tpl;

    public ConfirmCommunalScreen(ConfirmTemplate tpl) {
        super(tpl);
        // super has already wired the buttons by this point. A template of another type is
        // rejected here, and DefaultConfirmFactory then catches the failure and falls back to a
        // plain ConfirmScreen.
        if (!(tpl instanceof ConfirmCommunalTemplate)) {
            throw new IllegalArgumentException("Need ConfirmCommunalTemplate");
        }
        this.tpl = (ConfirmCommunalTemplate)tpl;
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
        if (fields==null || fields.isEmpty()) {
            keys = si.getModelEnvironment().getData().keySet();
        } else {
            keys = fields;
        }
        List<InputElement> confirmed = new ArrayList<>();
        List<Data> services = null;
        // Any key whose value is a List is taken as the services; if several keys hold lists, the
        // last one in key order wins.
        for (String key: keys) {
            Object value = si.getModelEnvironment().getData().get(key);
            if (value instanceof InputElement) {
                InputElement ie = (InputElement)value;
                if (!ie.hasFlag(1)) {
                    confirmed.add(ie);
                }
            } else if (value instanceof List) {
                services = (List<Data>)value;
            }
        }
        if (services!=null) {
            // Only selected records reach the template; without a list, services stays null, which
            // the template treats as no services.
            services = services.stream().filter(CommunalHelper::isSelected).collect(Collectors.toList());
        }
        tpl.setConfirmed(confirmed, services);
        // Reached through getActionNotifier because the parent's field is private; it is
        // initialized before navigation receives it.
        getActionNotifier().init();
        if (tpl.getNavigation()!=null) {
            tpl.getNavigation().init(sd.getNavigations(), getActionNotifier());
        }
    }
    
}

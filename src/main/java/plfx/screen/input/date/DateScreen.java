/*
 * Builds the date input screen around a DateTemplate and a DateActionNotifier. Back and exit send
 * "prev" and "exit" with no date, and extra template actions send their own names with whatever
 * date the notifier last held. "next" comes only from the template: its listener stores the chosen
 * date, then notifies. _init requires exactly one field of Date type and hands it to both the
 * template and the notifier.
 */
package plfx.screen.input.date;

import java.util.Date;

import plfx.input.keyboard.KeyboardListener;
import plfx.model.action.ActionNotifier;
import plfx.screen.BaseCommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;

import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.field.date.DateField;
import ru.softlogic.input.model.screen.description.ScreenDescription;

public class DateScreen extends BaseCommonScreen {

    private DateTemplate tpl;
    private DateActionNotifier notifier;

    public DateScreen(DateTemplate tpl) {
        if (tpl == null) {
            throw new NullPointerException("DateTemplate");
        }
        this.tpl = tpl;
        this.notifier = new DateActionNotifier(this);
        tpl.getBackButton().setListener(
                new DateActionListener("prev", notifier));
        tpl.getExitButton().setListener(
                new DateActionListener("exit", notifier));
        tpl.getActions().forEach((a, b) -> {
            b.setListener(() -> {
                notifier.notify(a);
            });
        });
    }

    @Override
    protected void _init(ScreenDescription sd, ScreenInit si)
            throws InitException {

        // There must be exactly one field. An absent list, no field or several fields all raise
        // InitException.
        if (sd.getSequence().getFields() == null
                || sd.getSequence().getFields().size() != 1) {
            throw new InitException("Screen must have one field");
        }

        tpl.initButtons(sd.getButtons());
        Field field = sd.getSequence().initFields(si.getModelEnvironment())
                .get(0);
        // This type check guards the DateField cast below.
        if (field.getType() != FieldType.Date) {
            throw new InitException("Field has wrong type");
        }

        DateField df = (DateField) sd.getSequence().getFields().get(0);
        // The template's calendar takes its bounds and initial value from the field, and reports
        // confirmation through LocalTemplateListener.
        tpl.setDate(df, new LocalTemplateListener());
        notifier.init();
        notifier.setField(df);
        tpl.setServiceLogo(sd.getIcon(), sd.getStyleClass());
        // Navigation is optional in the template and is set up only when it is present.
        if (tpl.getNavigation() != null) {
            tpl.getNavigation().init(sd.getNavigations(), notifier);
        }

    }

    @Override
    public void setListener(ScreenListener listener) {
        notifier.setListener(listener);
    }

    @Override
    public KeyboardListener getKeyboardListener() {
        // This screen takes no keyboard input.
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
     * The date is stored before "next" is sent, so the action's data carries the chosen value.
     */
    private class LocalTemplateListener implements DateTemplateListener {

        @Override
        public void onSelect(Date date) {
            notifier.setSelectDatem(date);
            notifier.notify("next");
        }
    }
}

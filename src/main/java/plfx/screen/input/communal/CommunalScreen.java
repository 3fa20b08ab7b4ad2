/*
 * Shows a list of service records taken from the model environment under the key named in the
 * screen description. Item actions flow from the template through LocalTemplateListener into the
 * shared CommunalActionNotifier. The notifier forwards them to the screen listener with the chosen
 * record attached under a "#"-prefixed key. Back, exit, next, navigation and extra action buttons
 * report through the same notifier.
 */
package plfx.screen.input.communal;

import java.util.List;

import plfx.model.action.ActionNotifier;
import plfx.screen.BaseCommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.pay.ButtonActionListener;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.NestedData;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.description.CommunalScreenDescription;
import ru.softlogic.input.model.screen.description.ScreenDescription;

/** Экран со списком услуг
 * 
 */
public class CommunalScreen extends BaseCommonScreen {
    /** общий шаблон экранов */
    private CommunalTemplate tpl;
    /** Нотификатор событий экрана */
    private CommunalActionNotifier notifier;

    /**
     * Every button and named action of the template is wired to the notifier here, so the template
     * must expose them at construction; each action's key becomes its event type.
     */
    public CommunalScreen(CommunalTemplate tpl) {
        if(tpl == null)
            throw new NullPointerException("CommunalTemplate");
        this.tpl = tpl;
        notifier = new CommunalActionNotifier(this);

        //Инициализация кнопок
        tpl.getBackButton().setListener(new ButtonActionListener("prev", notifier));
        tpl.getExitButton().setListener(new ButtonActionListener("exit", notifier));
        tpl.getNextButton().setListener(new ButtonActionListener("next", notifier));
        tpl.getActions().forEach((p, b) -> b.setListener(
                () -> notifier.notify(p)));
    }

    @Override
    protected void _init(ScreenDescription sd, ScreenInit si) throws InitException {
        CommunalScreenDescription csd = null;
        NestedData nested = null;
        if(sd instanceof CommunalScreenDescription){
            csd = ((CommunalScreenDescription)sd);
            // The description's key must select a List in the environment data; anything else,
            // including a missing value, fails initialisation with an InitException.
            Object data = si.getModelEnvironment().getData().get(csd.getKey());
            if(data instanceof List){
                nested = new NestedData(csd.getKey(), (List)data);
            } else
                throw new InitException(""+data+" не является NestedData");
        } else 
            throw new InitException("Неверное описание экрана");
        // Each init hands the template the current record list together with a new listener bound
        // to this screen's notifier.
        tpl.setItems(nested.getData(), new LocalTemplateListener());
        tpl.setMessage(csd.getMessage());
        notifier.init();

        //Установка иконки и стилей:
        tpl.setServiceLogo(sd.getIcon(), sd.getStyleClass());
        //тонкая настройка дополнительных кнопок
        if(tpl.getNavigation()!= null )
            tpl.getNavigation().init(sd.getNavigations(), notifier);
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

    /** Обработчик действий с услугами (переход к деталям, удаление, и прочее) */
    private class LocalTemplateListener implements CommunalTemplateListener {
        /**
         * All three item actions send the same "edit" event type; the receiver tells them apart by
         * the map key #selected, #edit or #removed, which holds the record.
         */
        @Override
        public void selectElement(Data data) {
            notifier.setKey("#selected");
            notifier.setData(data);
            notifier.notify("edit");
        }

        @Override
        public void editElement(Data data) {
            notifier.setKey("#edit");
            notifier.setData(data);
            notifier.notify("edit");
        }

        @Override
        public void removeElement(Data data) {
            notifier.setKey("#removed");
            notifier.setData(data);
            notifier.notify("edit");
        }

        /**
         * Bulk actions set no key or record, so their event map is empty.
         */
        @Override
        public void selectAllElement() {
            notifier.notify("selectall");
        }

        @Override
        public void removeAllElement() {
            notifier.notify("removeall");
        }
    }
}

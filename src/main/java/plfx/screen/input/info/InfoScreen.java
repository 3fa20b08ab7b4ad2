/*
 * Shows a single message screen. The constructor routes the template's back, exit, next and extra
 * action buttons into one VoidActionNotifier. init fills the message label from an
 * InfoScreenDescription, using either its literal text or a model data element looked up by key.
 * Webcam frames are drawn into the same label. Incoming events are mapped to action ids through
 * the description's event rules, so init must succeed before onEvent can fire any action.
 */
package plfx.screen.input.info;

import java.util.Objects;

import javafx.scene.image.WritableImage;

import plfx.input.keyboard.KeyboardListener;
import plfx.input.webcam.WebcamListener;
import plfx.model.action.ActionNotifier;
import plfx.model.action.VoidActionNotifier;
import plfx.screen.CommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.pay.ButtonActionListener;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.Event;
import ru.softlogic.input.model.screen.EventRule;
import ru.softlogic.input.model.screen.description.InfoScreenDescription;
import ru.softlogic.input.model.screen.description.ScreenDescription;

/**
 * Базовый класс для отображения сообщения
 */
class InfoScreen implements CommonScreen, WebcamListener {
    // ui шаблон отображения сообщения
    private final InfoTemplate tpl;
    private final VoidActionNotifier notifier;
    /**
     * Set only by a successful init; it stays null before that, which makes onEvent do nothing.
     */
    private ScreenDescription sd;

    /**
     * Конструктор
     * @param tpl 
     */
    public InfoScreen(InfoTemplate tpl) {
        this.tpl = Objects.requireNonNull(tpl, "InfoTemplate");
        notifier = new VoidActionNotifier(this);

        tpl.getBackButton().setListener(new ButtonActionListener("prev", notifier));
        tpl.getExitButton().setListener(new ButtonActionListener("exit", notifier));
        tpl.getNextButton().setListener(new ButtonActionListener("next", notifier));
        // дополнительные кнопки
        tpl.getActions().forEach((actionId, button) -> button.setListener(() -> notifier.notify(actionId)));
    }

    // инициализация
    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        if (sd instanceof InfoScreenDescription) {
            this.sd = sd;
            InfoScreenDescription isd = (InfoScreenDescription) sd;
            String info = null;
            // получаем сообщение, либо извлекаем из модели данных поле с сообщением
            if (isd.getKey() != null) {
                // A key that is missing from the data, or that maps to something other than an
                // InputElement, leaves info null, and the label then shows an empty string.
                Object element = si.getModelEnvironment().getData().get(isd.getKey());
                if (element instanceof InputElement) {
                    InputElement ie = (InputElement) element;
                    info = ie.getValue();
                }
            } else {
                info = isd.getInfo();
            }
            // отображаем сообщение, если оно отсутствует, то пустое
            tpl.getMessageLabel().setText(info != null ? info : "");
            
            notifier.init();
            // Navigation is optional in the template; without it the description's navigations are
            // ignored.
            if (tpl.getNavigation() != null) {
                tpl.getNavigation().init(sd.getNavigations(), notifier);
            }
            tpl.initButtons(sd.getButtons());
            tpl.setServiceLogo(sd.getIcon(), sd.getStyleClass());
            // дополнительные кнопки
            tpl.initButtons(sd.getButtons());
        } else {
            // Any other description type is rejected, including null, since instanceof is false
            // for null.
            throw new InitException("Wrong ScreenDescription");
        }
    }

    /**
     * Наследник событий
     * @param listener 
     */
    @Override
    public void setListener(ScreenListener listener) {
        notifier.setListener(listener);
    }

    /**
     * Нет клавиатуры
     * @return 
     */
    @Override
    public KeyboardListener getKeyboardListener() {
        return null;
    }

    /**
     * Получаем шаблон
     * @return 
     */
    @Override
    public FxScreenTemplate getTemplate() {
        return tpl;
    }

    @Override
    public WebcamListener getWebcamListener() {
        // The screen itself receives webcam frames and shows each one in the message label.
        return this;
    }
    
    @Override
    public void onImage(WritableImage image) {
        tpl.getMessageLabel().setImage(image);
    }

    @Override
    public void onError() {
    }

    @Override
    public void onEvent(Event event) {
        Objects.requireNonNull(event, "Event is null");
        // Rules are checked in order, and only the first rule whose event equals the incoming one
        // fires; later matches are skipped.
        if (sd != null && sd.getEventRules() != null) {
            ActionNotifier an = getActionNotifier();
            if (an == null) {
                return;
            }
            for (EventRule er : sd.getEventRules()) {
                if (event.equals(er.getEvent())) {
                    an.notify(er.getActionId());
                    return;
                }
            }
        }
    }

    /**
     * Overridable hook used by onEvent; returning null suppresses every event action.
     */
    protected ActionNotifier getActionNotifier() {
        return notifier;
    }

}

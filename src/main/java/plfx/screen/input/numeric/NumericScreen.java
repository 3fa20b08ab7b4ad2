/*
 * Input screen for exactly one numeric or letter field. The constructor wires a digital keyboard,
 * a keyboard listener and the template buttons to a single NumericActionNotifier. _init then
 * builds either a NumericFieldModel or a TextFieldModel from the screen's only field, attaches
 * display and validation listeners, and connects the model to the keyboard listener and the
 * notifier. Key presses edit the model and model changes update the template. Enter, cancel and
 * button presses go out through the notifier as next, exit, prev or extra action ids.
 */
package plfx.screen.input.numeric;

import plfx.input.keyboard.KeyboardListener;
import plfx.input.keyboard.digital.DigitalKeyboard;
import plfx.model.action.ActionNotifier;
import plfx.model.action.NumericActionNotifier;
import plfx.model.textfield.InputFieldModel;
import plfx.model.textfield.NumericFieldModel;
import plfx.model.textfield.TextFieldModel;
import plfx.screen.BaseCommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.ScreenListenerAdapter;
import plfx.screen.pay.ButtonActionListener;

import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.field.InputField;
import ru.softlogic.input.model.field.numeric.NumericField;
import ru.softlogic.input.model.field.text.TextField;
import ru.softlogic.input.model.field.text.VoidFormatter;
import ru.softlogic.input.model.screen.description.ScreenDescription;

/**
 * Базовый класс экрана ввода
 */
public class NumericScreen extends BaseCommonScreen {
    // ui шаблон экрана ввода
    private NumericTemplate tpl;
    // ui обработчик клавиатурных событий
    private ComplexKeyboardListener keyListener;
    // контроллер клавиатуры
    private DigitalKeyboard keyboard;
    // модель ввода
    private InputFieldModel model;
    // поле ввода
    private InputField inputField;
    // оповещение о действиях пользователя
    private NumericActionNotifier notifier;

    /**
     * Конструктор
     * @param tpl шаблон 
     */
    public NumericScreen(NumericTemplate tpl) {
        if (tpl == null) {
            // Checked explicitly because the constructor calls the template right away.
            throw new NullPointerException("NumericTemplate");
        }
        this.tpl = tpl;
        keyboard = tpl.getDigitalKeyboard();
        // параметры клавиатуры по-умолчанию
        keyboard.setExtraButtonX(null);
        keyboard.setExtraButtonC(null);
        // сообщения о действиях пользователя
        notifier = new NumericActionNotifier(this);
        // обработчик клавиатуры
        keyListener = new ComplexKeyboardListener(notifier);
        // Until _init sets a model, the listener ignores character and clear keys but still sends
        // exit and next.
        keyboard.setKeyboardListener(keyListener);
        // оповещение о нажатии кнопок
        tpl.getBackButton().setListener(new ButtonActionListener("prev", notifier));
        tpl.getExitButton().setListener(new ButtonActionListener("exit", notifier));
        tpl.getNextButton().setListener(new ButtonActionListener("next", notifier));
        // дополнительные кнопки
        tpl.getActions().forEach((actionId, button) -> button.setListener(() -> notifier.notify(actionId)));
    }

    /**
     * Создание поля
     * @param sd описание экрана
     * @param si данные для заполнения формы
     *
     * @throws InitException
     */
    @Override
    protected void _init(ScreenDescription sd, ScreenInit si) throws InitException {
        // A missing sequence raises NullPointerException, whereas a wrong field count raises
        // InitException.
        if (sd.getSequence() == null) {
            throw new NullPointerException("Field sequence is not specify");
        }
        // Exactly one field is accepted; a null list, or zero, two or more fields, is rejected.
        if (sd.getSequence().getFields() == null || sd.getSequence().getFields().size() != 1) {
            throw new InitException("Screen must have one field");
        }
        // Buttons are set up before the field type is checked, so they are configured even when a
        // later check throws.
        tpl.initButtons(sd.getButtons());
        // Fields are initialised against the model environment, and only the first (single) entry
        // is used.
        Field field = sd.getSequence().initFields(si.getModelEnvironment()).get(0);
        if (field.getType() == FieldType.Numeric || field.getType() == FieldType.Letter) {
            // Numeric and Letter types both pass here; isNumeric, not the type, decides between a
            // NumericFieldModel and a TextFieldModel.
            if (field.isNumeric()) {
                // если поле числовое
                NumericField nf = (NumericField) field;
                inputField = nf;
                // создаем модель с шириной и масштабом
                model = new NumericFieldModel(nf.getUnitCount(), nf.getDecimalCount(), nf.isReadOnly(), nf.getFilter());
                // при каждом событии модели, отображаем ее содержимое в шаблоне
                model.addListener(new UpdateListener(tpl, new VoidFormatter()));
                model.addListener(new ValidateNumericListener(tpl.getNextButton(), tpl.getErrorLabel(), nf));
            } else {
                // если поле текстовое
                TextField tf = (TextField) field;
                inputField = tf;
                // создаем модель с шириной
                model = new TextFieldModel(tf.getMaxLength(), tf.getPrefix(), tf.getPostfix(), tf.isReadOnly(), tf.getFilter());
                // Text values use the field's view formatter and are masked when the field is
                // secure; numeric values use VoidFormatter.
                model.addListener(new UpdateListener(tpl, tf.getViewFormatter(), tf.isSecure()));
                model.addListener(new ValidateTextListener(tpl.getNextButton(), tpl.getErrorLabel(), tf));
            }
            // The model is attached to the key listener only after both model listeners are
            // registered, so the first keystroke already updates the display and validation.
            keyListener.setModel(model);
            notifier.init();
            notifier.setField(inputField);
            notifier.setModel(model);
            // The model value is assigned right after this, once all listeners are in place, so
            // any change event it raises reaches them.
            keyboard.init(inputField.getKeyboard());
            // присваиваем значение поля
            model.setValue(inputField.getValue());
            tpl.setServiceLogo(sd.getIcon(), sd.getStyleClass());
            // Navigation is optional in the template.
            if (tpl.getNavigation() != null) {
                tpl.getNavigation().init(sd.getNavigations(), notifier);
            }
        } else {
            throw new InitException("Field has wrong type");
        }
    }

    /**
     * Наследник событий
     * @param listener 
     */
    @Override
    public void setListener(ScreenListener listener) {
        // One listener receives both the notifier's actions and, through ScreenListenerAdapter,
        // the template's own events.
        notifier.setListener(listener);
        // события шаблона
        tpl.setListener(new ScreenListenerAdapter(listener));
    }

    /**
     * Получаем обработчик событий клавиатуры
     * @return 
     */
    @Override
    public KeyboardListener getKeyboardListener() {
        return keyListener;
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
    protected ActionNotifier getActionNotifier() {
        return notifier;
    }
    
}

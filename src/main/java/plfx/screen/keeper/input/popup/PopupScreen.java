/*
 * Shows one input field in a popup, using one of six optional sub-templates chosen by the field's
 * type and keyboard: letter, digital, digital decimal, date, autocomplete or selector. The
 * constructor connects each present sub-template's keyboard, back, next and action buttons to one
 * shared CommonActionNotifier, then hides it. init takes the first initialized field, builds an
 * InputComponent for it, shows the matching sub-template and records a type string. That string is
 * shared state: processNext uses it to enable the visible next button only while the component is
 * valid, and KeyBoardComponentListener uses it to pick which keyboard to initialize. Key presses
 * flow through LocalKeyboardListener into the model of the selected component.
 */
package plfx.screen.keeper.input.popup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javafx.scene.control.Control;
import javafx.scene.control.Label;

import plfx.Options;
import plfx.element.UpDownLable;
import plfx.input.calendar.CalendarListener;
import plfx.input.keyboard.KeyboardAdapter;
import plfx.input.keyboard.KeyboardListener;
import plfx.input.keyboard.letter.Layout;
import plfx.input.selector.SelectorListener;
import plfx.model.textfield.InputFieldModel;
import plfx.screen.CommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.input.group.CommonActionNotifier;
import plfx.screen.input.group.InputComponent;
import plfx.screen.input.group.InputComponentListener;
import plfx.screen.input.group.NumericInputComponent;
import plfx.screen.input.group.TextInputComponent;
import plfx.screen.pay.ButtonActionListener;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.IdentityField;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteField;
import ru.softlogic.input.model.field.date.Calendar;
import ru.softlogic.input.model.field.date.DateField;
import ru.softlogic.input.model.field.numeric.NumericField;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.selector.SelectorItem;
import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardType;
import ru.softlogic.input.model.field.text.TextField;
import ru.softlogic.input.model.screen.Event;
import ru.softlogic.input.model.screen.description.ScreenDescription;

/**
 * init calls get() on the sub-template chosen for a field, so the template must supply every
 * sub-template its fields need, or NoSuchElementException is thrown.
 */
class PopupScreen implements CommonScreen {

    private final PopupTemplate tpl;
    /**
     * An absent sub-template is simply not set up; only the decimal one is also guarded with
     * ifPresent when it is used.
     */
    private final Optional<PopupLetterElement> tplLetter;
    private final Optional<PopupDigitalElement> tplDigital;
    private final Optional<PopupDigitalElement> tplDigitalDecimal;
    private final Optional<PopupDatelElement> tplDate;
    private final Optional<PopupAutoCompleteElement> tplAC;
    private final Optional<PopupSelectorElement> tplSelector;

    /**
     * The single component for the current field, replaced on each init; processNext treats null
     * as invalid.
     */
    private InputComponent component;
    private IdentityField field;

    /**
     * One listener is shared by every keyboard, and it writes into whichever model was selected
     * last.
     */
    private LocalKeyboardListener keyboardListener;
    private CommonActionNotifier notifier;
    /**
     * One of "digital", "digitalDecimal", "letter", "date", "selector" or "ac", or null when the
     * field type matched no branch in init.
     */
    private String type;

    public PopupScreen(PopupTemplate tpl, Map<String, Layout> layouts) {
        this.tpl = Objects.requireNonNull(tpl, "PopupTemplate");
        this.keyboardListener = new LocalKeyboardListener();

        this.notifier = new CommonActionNotifier(this);
        // Each action button of the main template notifies with its map key as the action name.
        tpl.getActions().forEach((a, b) -> b.setListener(() -> notifier.notify(a)));

        tplLetter = Optional.ofNullable(tpl.getPopupLetterTemplate());
        tplLetter.ifPresent((t) -> {
            t.getLetterKeyboard().setKeyboardListener(keyboardListener);
            // Layouts are given only to the letter and autocomplete keyboards.
            t.getLetterKeyboard().setLayouts(layouts);
            // Back and next report "prev" and "next" through the notifier; onEnter also sends
            // "next".
            t.getBackButton().setListener(new ButtonActionListener("prev", notifier));
            t.getNextButton().setListener(new ButtonActionListener("next", notifier));
            t.getActions().forEach((a, b) -> b.setListener(() -> notifier.notify(a)));
            // Kept hidden until init selects this sub-template.
            t.setVisible(false);
        });

        tplDigital = Optional.ofNullable(tpl.getPopupDigitalElement());
        tplDigital.ifPresent((t) -> {
            t.getDigitalrKeyboard().setKeyboardListener(keyboardListener);
            t.getBackButton().setListener(new ButtonActionListener("prev", notifier));
            t.getNextButton().setListener(new ButtonActionListener("next", notifier));
            t.getActions().forEach((a, b) -> b.setListener(() -> notifier.notify(a)));
            t.setVisible(false);
        });

        tplDigitalDecimal = Optional.ofNullable(tpl.getPopupDigitalDecimalElement());
        tplDigitalDecimal.ifPresent((t) -> {
            t.getDigitalrKeyboard().setKeyboardListener(keyboardListener);
            t.getBackButton().setListener(new ButtonActionListener("prev", notifier));
            t.getNextButton().setListener(new ButtonActionListener("next", notifier));
            t.getActions().forEach((a, b) -> b.setListener(() -> notifier.notify(a)));
            t.setVisible(false);
        });

        tplDate = Optional.ofNullable(tpl.getPopupDatelElement());
        tplDate.ifPresent((t) -> {
            t.getBackButton().setListener(new ButtonActionListener("prev", notifier));
            t.getNextButton().setListener(new ButtonActionListener("next", notifier));
            t.getActions().forEach((a, b) -> b.setListener(() -> notifier.notify(a)));
            t.setVisible(false);
        });

        tplAC = Optional.ofNullable(tpl.getPopupAutoCompleteElement());
        tplAC.ifPresent((t) -> {
            t.getBackButton().setListener(new ButtonActionListener("prev", notifier));
            t.getNextButton().setListener(new ButtonActionListener("next", notifier));
            t.getLetterKeyboard().setKeyboardListener(keyboardListener);
            t.getLetterKeyboard().setLayouts(layouts);
            t.getActions().forEach((a, b) -> b.setListener(() -> notifier.notify(a)));
            t.setVisible(false);
        });

        tplSelector = Optional.ofNullable(tpl.getPopupSelectorElement());
        tplSelector.ifPresent((t) -> {
            t.getBackButton().setListener(new ButtonActionListener("prev", notifier));
            t.getNextButton().setListener(new ButtonActionListener("next", notifier));
            t.getActions().forEach((a, b) -> b.setListener(() -> notifier.notify(a)));
            t.setVisible(false);
        });
    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        // A missing sequence, a null field list or an empty field list all end init with
        // InitException.
        if (sd.getSequence() == null || sd.getSequence().getFields() == null || sd.getSequence().getFields().isEmpty()) {
            throw new InitException("Не заданы поля");
        }

        Map<String, Object> d = si.getModelEnvironment().getData();
        // Only the first initialized field is shown, and it is cast to IdentityField.
        field = (IdentityField) sd.getSequence().initFields(si.getModelEnvironment()).get(0);
        // Clearing the type and hiding every sub-template makes a repeated init show only the new
        // field's view.
        type = null;
        tplLetter.ifPresent((t) -> t.setVisible(false));
        tplDigital.ifPresent((t) -> t.setVisible(false));
        tplDigitalDecimal.ifPresent((t) -> t.setVisible(false));
        tplDate.ifPresent((t) -> t.setVisible(false));
        tplAC.ifPresent((t) -> t.setVisible(false));
        tplSelector.ifPresent((t) -> t.setVisible(false));

        if (field.getType() == FieldType.Letter) {
            TextField tf = (TextField) field;
            Label label = new Label();
            // The initial value is looked up in the environment data by the field id.
            component = new TextInputComponent(label, tf, d.get(tf.getId()), new KeyBoardComponentListener(), 0);
            // A Digital keyboard type shows the digital sub-template; any other type shows the
            // letter one.
            if (KeyboardType.Digital == tf.getKeyboard().getType()) {
                type = "digital";
                tplDigital.get().getTitledArea().setControl(label);
                tplDigital.get().setVisible(true);
            } else {
                type = "letter";
                tplLetter.get().getTitledArea().setControl(label);
                tplLetter.get().setVisible(true);
            }
        } else if (field.getType() == FieldType.Numeric) {
            NumericField nf = (NumericField) field;
            // Up/down arrows are enabled only when the absolute updown step exceeds 0.01: a step
            // of 0.5 enables them, 0.005 does not.
            UpDownLable udl = new UpDownLable(Math.abs(nf.getUpdown()) > 0.01);
            component = new NumericInputComponent(udl, nf, d.get(nf.getId()), new KeyBoardComponentListener(), 0);
            // With no extra character the choice follows the keyboard type, as for text; any extra
            // character routes to the decimal sub-template instead.
            if (nf.getKeyboard().getExtraCharacter() == null) {
                if (KeyboardType.Digital == nf.getKeyboard().getType()) {
                    type = "digital";
                    tplDigital.get().getTitledArea().setControl(udl);
                    tplDigital.get().setVisible(true);
                } else {
                    type = "letter";
                    tplLetter.get().getTitledArea().setControl(udl);
                    tplLetter.get().setVisible(true);
                }
            } else {
                type = "digitalDecimal";
                tplDigitalDecimal.ifPresent((t) -> t.getTitledArea().setControl(udl));
                tplDigitalDecimal.ifPresent((t) -> t.setVisible(true));
            }
        } else if (field.getType() == FieldType.Date) {
            DateField df = (DateField) field;
            // The constructor's own processNext call runs before component is reassigned, so the
            // next button state is set from this component by the call at the end of init.
            DateComponent dc = new DateComponent(df);
            component = dc;
            // The calendar is limited to the field's from and to bounds and opens on its current
            // value.
            tplDate.get().getGuiCalendar().init(new Calendar(df.getFrom(), df.getTo(), df.getValue()));
            tplDate.get().getGuiCalendar().setCalendarListener(dc);
            tplDate.get().setVisible(true);
            type = "date";
        } else if (field.getType() == FieldType.Selector) {
            SelectorField sf = (SelectorField) field;
            SelectorComponent sc = new SelectorComponent(sf.getItems());
            component = sc;
            // Titles are listed in item order, so the index SelectorComponent receives maps back
            // to the same item.
            List<String> l = new ArrayList<>(sf.getItems().size());
            for (SelectorItem sit : sf.getItems()) {
                l.add(sit.getTitle());
            }
            tplSelector.get().getGuiSelector().init(l);
            tplSelector.get().getGuiSelector().setSelectorListener(sc);
            tplSelector.get().setVisible(true);
            type = "selector";
        } else if (field.getType() == FieldType.AutoComplete) {
            AutoCompleteField acf = (AutoCompleteField) field;
            Label label = new Label();
            // The autocomplete component gets the sub-template's GuiSelector for its suggestions.
            component = new AutoComlpletePopupInputComponent(label, acf, d.get(field.getId()),
                    new KeyBoardComponentListener(), tplAC.get().getGuiSelector(), 0);
            tplAC.get().getTitledArea().setControl(label);
            tplAC.get().setVisible(true);
            type = "ac";
        }

        // The notifier is reset and then given only this component.
        notifier.init();
        notifier.setComponents(Arrays.asList(component));
        component.getFocus();
        // Sets the next button for the initial value, so a prefilled valid field can proceed at
        // once.
        processNext(type);
    }

    @Override
    public void onEvent(Event event) {
        // Screen events are logged and otherwise dropped.
        Options.GUI.info("Event " + event + " in PopupScreen is ignored");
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
    public KeyboardListener getKeyboardListener() {
        //Ожидаем события нажатия кнопки, но подписываемся через inpuCommponnet
        return null;
    }

    /**
     * Receives callbacks from the text, numeric and autocomplete components and links them to the
     * shared keyboard.
     */
    private class KeyBoardComponentListener implements InputComponentListener {

        @Override
        public void onSelect(InputComponent component, InputFieldModel model, Object init) {
            // The init object is cast to Keyboard, so components must pass their keyboard settings
            // here.
            Keyboard keyboard = (Keyboard) init;
            // The shared listener is retargeted first, so later key presses reach this component's
            // model even if type is null.
            keyboardListener.setComponent(component);
            keyboardListener.setModel(model);
            if (null != type) {
                switch (type) {
                    case "digital":
                        tplDigital.get().getDigitalrKeyboard().init(keyboard);
                        break;
                    case "digitalDecimal":
                        tplDigitalDecimal.ifPresent((t) -> t.getDigitalrKeyboard().init(keyboard));
                        break;
                    case "ac":
                        tplAC.get().getLetterKeyboard().init(keyboard);
                        break;
                    // "letter" falls through to this default.
                    default:
                        tplLetter.get().getLetterKeyboard().init(keyboard);
                        break;
                }
            }
        }

        @Override
        public void notifyUpdate() {
        }

        @Override
        public void onChange() {
            // Re-evaluates the next button after each edit.
            processNext(type);
        }
    }

    /**
     * Date input fed by the calendar widget; it has no control of its own, so the focus, warning
     * and update methods do nothing.
     */
    private class DateComponent implements CalendarListener, InputComponent {

        private Date select;
        private final DateField dateField;

        public DateComponent(DateField dateField) {
            this.dateField = dateField;
            // Starts from the field's current value, so a prefilled date is valid at once.
            select = dateField.getValue();
            processNext("date");
        }

        @Override
        public void onSelect(Date date) {
            // A null date keeps the previous selection.
            if (date != null) {
                select = date;
                processNext("date");
            }
        }

        @Override
        public Control getControl() {
            return null;
        }

        @Override
        public void getFocus() {
        }

        @Override
        public void onLostFocus() {
        }

        @Override
        public void setWarning(boolean warning) {
        }

        @Override
        public int getIndex() {
            return 0;
        }

        @Override
        public void update(Map<String, Object> data) {
        }

        @Override
        public boolean isValid() {
            // Valid once any date is held.
            return select != null;
        }

        @Override
        public void putData(Map<String, Object> data) {
            // Nothing is written until a date is held; the stored value and title are formatted by
            // the field's two formatters.
            if (select != null) {
                data.put(dateField.getId(), new InputElement(dateField.getId(), dateField.getTitle(),
                        dateField.getTitleId(), dateField.getFormater().format(select), dateField.getFormaterTitle().format(select),
                        dateField.getFlags()));
            }
        }
    }

    /**
     * Selector input: it keeps the chosen item, and its focus, warning and update methods do
     * nothing.
     */
    private class SelectorComponent implements SelectorListener, InputComponent {

        private final List<SelectorItem> list;
        private SelectorItem selected;

        public SelectorComponent(List<SelectorItem> list) {
            this.list = list;
        }

        @Override
        public void onSelect(int index) {
            // The index is taken to lie within the item list; out-of-range values throw from
            // List.get.
            selected = list.get(index);
            processNext("selector");
        }

        @Override
        public Control getControl() {
            return null;
        }

        @Override
        public void getFocus() {
        }

        @Override
        public void onLostFocus() {
        }

        @Override
        public void setWarning(boolean warning) {
        }

        @Override
        public int getIndex() {
            return 0;
        }

        @Override
        public void update(Map<String, Object> data) {
        }

        @Override
        public boolean isValid() {
            return selected != null;
        }

        @Override
        public void putData(Map<String, Object> data) {
            // Writes the chosen item's value and title under the field id; without a selection the
            // map is left untouched.
            if (selected != null) {
                data.put(field.getId(), new InputElement(field.getId(), field.getTitle(),
                        field.getTitleId(), selected.getValue(), selected.getTitle(), field.getFlags()));
                if (selected.getData() != null) {
                    Data d = selected.getData();
                    // The item's extra elements are stored under their own keys, and nested data
                    // and sum are added only when the element list is non-null.
                    if (d != null && d.getElements() != null) {
                        for (InputElement el : d.getElements()) {
                            data.put(el.getKey(), el);
                        }
                        if (d.getNestedData() != null) {
                            data.put(d.getNestedData().getId(), d.getNestedData().getData());
                        }
                        if (d.getSum() != null) {
                            // The sum goes under the fixed key "#sum".
                            data.put("#sum", d.getSum());
                        }
                    }
                }
            }
        }
    }

    /**
     * Disables the next button of the sub-template named by type while the component is null or
     * invalid: a selector with nothing picked stays disabled, and after onSelect(2) it becomes
     * enabled.
     */
    void processNext(String type) {
        // A null type, left by an unmatched field type, changes nothing.
        if (null != type) {
            switch (type) {
                case "digital":
                    tplDigital.get().getNextButton().setDisable(component != null ? !component.isValid() : true);
                    break;
                case "digitalDecimal":
                    tplDigitalDecimal.ifPresent((t) -> t.getNextButton().setDisable(component != null ? !component.isValid() : true));
                    break;
                case "letter":
                    tplLetter.get().getNextButton().setDisable(component != null ? !component.isValid() : true);
                    break;
                case "date":
                    tplDate.get().getNextButton().setDisable(component != null ? !component.isValid() : true);
                    break;
                case "selector":
                    tplSelector.get().getNextButton().setDisable(component != null ? !component.isValid() : true);
                    break;
                case "ac":
                    tplAC.get().getNextButton().setDisable(component != null ? !component.isValid() : true);
                    break;
                default:
                    // Any other name is rejected, so new types must be added here and in init.
                    throw new IllegalArgumentException("Unknown type");
            }
        }
    }

    /**
     * Relays key presses into the selected model; until onSelect sets one, keys are ignored.
     */
    private class LocalKeyboardListener extends KeyboardAdapter {

        private InputFieldModel model;
        private InputComponent component;

        @Override
        public void setModel(InputFieldModel model) {
            this.model = model;
        }

        public void setComponent(InputComponent component) {
            this.component = component;
        }

        @Override
        public void onKeyPress(char key) {
            if (model != null) {
                model.add(key);
            }
        }

        @Override
        public void onClear() {
            if (model != null) {
                model.clear();
            }
        }

        @Override
        public void onClearLast() {
            if (model != null) {
                model.clearLast();
            }
        }

        @Override
        public void onEnter() {
            // Enter proceeds under the same validity rule that enables the next button.
            if (component.isValid()) {
                notifier.notify("next");
            }
        }

    }
}

/*
 * Builds a fixed five-field meter screen with current reading, previous reading, consumption,
 * tariff and sum, and keeps these values linked as the user types. _init needs fields with the ids
 * current, previous, consumption, tariff and summ. It binds them in that order to the first five
 * titled areas and registers them with the notifier. Each component gets its own
 * LocalFocusListeer, which moves the keyboard to the selected component and recomputes the
 * dependent values on every change. processNext then sets the next button's state. setListener
 * supplies the screen listener that receives selection events and update notices.
 */
package plfx.screen.input.group;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.scene.control.Label;

import plfx.element.TitledArea;
import plfx.input.keyboard.KeyboardListener;
import plfx.input.keyboard.letter.Layout;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.model.action.ActionNotifier;
import plfx.model.textfield.InputFieldModel;
import plfx.screen.BaseCommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.ScreenListenerAdapter;
import plfx.screen.pay.ButtonActionListener;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.IdentityField;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.field.numeric.NumericField;
import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.screen.description.ScreenDescription;

class GroupMeterScreen extends BaseCommonScreen {

    private final GroupTemplate tpl;
    private final LetterKeyboard letterKeyboard;
    /**
     * The same listener is given to the letter keyboard and returned by getKeyboardListener, and
     * onSelect points it at the selected component and its model.
     */
    private final RotateKeyboardListener keyboardListener;
    /**
     * Filled in _init in index order 0 to 4, matching each component's own index, so
     * components.get(focus) picks current (0) or consumption (2).
     */
    private List<InputComponent> components;

    private ScreenListener listener;
    private CommonActionNotifier notifier;
    private Map<String, IdentityField> fields;
    /**
     * Direct references to the five components let onChange read and write them without searching
     * the list.
     */
    private MetterComponent currComponent;
    private MetterComponent prevComponent;
    private MetterComponent consumptComponent;
    private MetterComponent tarifComponent;
    private MetterComponent sumComponent;

    /**
     * Wires back, exit and next to the notifier as the actions prev, exit and next, and each extra
     * template action under its own map key; the letter keyboard is configured only when the
     * template provides one.
     */
    public GroupMeterScreen(GroupTemplate tpl, Map<String, Layout> layouts) {
        this.tpl = Objects.requireNonNull(tpl, "GroupTemplate");

        this.notifier = new CommonActionNotifier(this);
        tpl.getBackButton().setListener(new ButtonActionListener("prev", notifier));
        tpl.getExitButton().setListener(new ButtonActionListener("exit", notifier));
        tpl.getNextButton().setListener(new ButtonActionListener("next", notifier));
        tpl.getActions().forEach((a, b) -> {
            b.setListener(() -> notifier.notify(a));
        });

        this.keyboardListener = new RotateKeyboardListener();
        this.letterKeyboard = tpl.getLetterKeyboard();
        if (letterKeyboard != null) {
            letterKeyboard.setLayouts(layouts);
            letterKeyboard.setKeyboardListener(keyboardListener);
        }

    }

    @Override
    protected void _init(ScreenDescription sd, ScreenInit si) throws InitException {

        // The type must be non-empty and start with letter or group; for example groupMeter passes
        // and meterGroup is rejected.
        if (sd.getType() == null || sd.getType().isEmpty() ||
            (!sd.getType().startsWith("letter") && !sd.getType().startsWith("group"))) {
            throw new InitException("Wrong screen type, have " + sd.getType() + ", must be group or letter");
        }

        tpl.initButtons(sd.getButtons());

        if (sd.getSequence() == null || sd.getSequence().getFields() == null ||
            sd.getSequence().getFields().isEmpty()) {
            throw new InitException("Не заданы поля");
        }

        Map<String, Object> d = si.getModelEnvironment().getData();
        // Keeps fields that are new or already have data, keyed by id; all five ids used below
        // must survive this filter, and Collectors.toMap throws IllegalStateException if two kept
        // fields share an id.
        fields = sd.getSequence().initFields(si.getModelEnvironment()).stream()
            .filter(f -> !f.isExist() || d.containsKey(f.getId()))
            .sorted((f1, f2) -> f1.getGroupId() - f2.getGroupId())
            .collect(Collectors.toMap(Field::getId, Function.identity()));

        List<TitledArea> titledAreas = tpl.getTitledAreas();
        // All areas start hidden, and only the first five are shown again below, so any extra
        // areas stay hidden.
        titledAreas.stream().forEach((ta)-> ta.setVisible(false));

        components = new LinkedList<>();
        TitledArea ta = null;
        Label label = null;
        // Index of the component focused at the end: 0 (current) by default, 2 (consumption) when
        // no previous reading exists.
        int focus = 0;

        NumericField current = (NumericField) fields.get("current");
        Label curr = new Label();
        currComponent = new MetterComponent(curr, current, 
                d.get(current.getId()), new LocalFocusListeer(), 0);
        ta = titledAreas.get(0);
        ta.setVisible(true);
        ta.setGroup(current.getGroupId());
        ta.setControl(curr);
        ta.setTitle(current.getTitle());
        components.add(currComponent);
        
        NumericField previous = (NumericField) fields.get("previous");
        label = new Label();
        label.setDisable(true);
        prevComponent = new MetterComponent(label, previous, 
                d.get(previous.getId()), new LocalFocusListeer(), 1);
        // A previous reading counts only if its data entry is an InputElement with a non-empty
        // value; it then becomes the standard for the current reading, otherwise the current
        // reading is disabled and input starts at consumption.
        String v = d.get(previous.getId()) instanceof InputElement ? ((InputElement)d.get(previous.getId())).getValue() : null;
        if(v!= null && !v.isEmpty()){
            currComponent.setStandard(prevComponent.getValue()); 
        } else {
            focus = 2;
            curr.setDisable(true);
        }
        
        ta = titledAreas.get(1);
        ta.setVisible(true);
        ta.setGroup(previous.getGroupId());
        ta.setControl(label);
        ta.setTitle(previous.getTitle());
        components.add(prevComponent);
        
        NumericField consumption = (NumericField) fields.get("consumption");
        label = new Label();
        consumptComponent = new MetterComponent(label, consumption, 
                d.get(consumption.getId()), new LocalFocusListeer(), 2);
        ta = titledAreas.get(2);
        ta.setVisible(true);
        ta.setGroup(consumption.getGroupId());
        ta.setControl(label);
        ta.setTitle(consumption.getTitle());
        components.add(consumptComponent);

        NumericField tariff = (NumericField) fields.get("tariff");
        label = new Label();
        label.setDisable(true);
        tarifComponent =  new MetterComponent(label, tariff, 
                d.get(tariff.getId()), new LocalFocusListeer(), 3);
        ta = titledAreas.get(3);
        ta.setVisible(true);
        ta.setGroup(tariff.getGroupId());
        ta.setControl(label);
        ta.setTitle(tariff.getTitle());
        components.add(tarifComponent);
        
        NumericField summ = (NumericField) fields.get("summ");
        label = new Label();
        label.setDisable(true);
        sumComponent =  new MetterComponent(label, summ, 
                d.get(summ.getId()), new LocalFocusListeer(), 4);
        ta = titledAreas.get(4);
        ta.setVisible(true);
        ta.setGroup(summ.getGroupId());
        ta.setControl(label);
        ta.setTitle(summ.getTitle());
        components.add(sumComponent);

        // Loads each component from the environment data, once all five exist.
        components.forEach((c) -> c.update(d));

        notifier.init();
        notifier.setComponents(components);

        components.get(focus).getFocus();
        
        // Sets the next button once for the initial values, before any change event.
        processNext();

        // Готово
        tpl.setServiceLogo(sd.getIcon(), sd.getStyleClass());
        if (tpl.getNavigation() != null) {
            tpl.getNavigation().init(sd.getNavigations(), notifier);
        }
    }

    @Override
    public void setListener(ScreenListener listener) {
        // The notifier, the template and the focus listeners all share this one listener; until it
        // is set, onSelect skips selection reporting.
        this.notifier.setListener(listener);
        this.tpl.setListener(new ScreenListenerAdapter(listener));
        this.listener = listener;
    }

    @Override
    public KeyboardListener getKeyboardListener() {
        return keyboardListener;
    }

    @Override
    protected ActionNotifier getActionNotifier() {
        return notifier;
    }

    /**
     * Отслеживает выбор поля и пересчитывает связанные показания счётчика.
     */
    private class LocalFocusListeer implements InputComponentListener {
        private MetterComponent focused;

        @Override
        public void onSelect(InputComponent component, InputFieldModel model, Object init) {
            // Every other component is told it lost focus, so only the selected one stays active.
            components.stream().filter((c) -> c != component).forEach((c) -> c.onLostFocus());

            Keyboard keyboard = (Keyboard) init;

            keyboardListener.setActiveComponent(component);
            keyboardListener.setModel(model);
            if (listener != null)
                listener.onSelectField(component.getIndex());

            // The letter keyboard is optional in the template; init is assumed to be a Keyboard.
            if (letterKeyboard != null)
                letterKeyboard.init(keyboard);
            // Only meter components are remembered; onChange recalculates from the last one
            // selected and, until one is, only runs processNext.
            if(component instanceof MetterComponent){
                focused = (MetterComponent) component;
            }
        }

        @Override
        public void onChange() {
            if(focused != null){
                String id = focused.getId();
                Double value = focused.getValue();
                // Editing consumption sets sum = tariff × consumption and current = previous +
                // consumption; e.g. previous 100, tariff 4 and consumption 12.5 give sum 50 and
                // current 112.5, and current stays as it was when previous is empty.
                if("consumption".equals(id)){
                    // Clearing consumption sets sum to 0 and current to null.
                    if(value == null){
                        sumComponent.setValue(0d);
                        currComponent.setValue(null);
                    } else {
                        sumComponent.setValue(tarifComponent.getValue() * value);
                        if(prevComponent.getValue() != null)
                            currComponent.setValue(prevComponent.getValue() + value);
                    }
                } else if("current".equals(id)){
                    // Clearing the current reading also clears consumption and sets sum to 0.
                    if(value == null){
                        consumptComponent.setValue(null);
                        sumComponent.setValue(0d);
                    } else {
                        // Consumption is current minus previous, e.g. 130 − 100 = 30, which at
                        // tariff 4 gives a sum of 120.
                        double consump = value - prevComponent.getValue();
                        // A reading below the previous one, such as 90 against 100, gives no
                        // consumption and a sum of 0.
                        if (consump < 0){
                            consumptComponent.setValue(null);
                            sumComponent.setValue(0d);
                        } else {
                            consumptComponent.setValue(consump);
                            sumComponent.setValue(tarifComponent.getValue() * consumptComponent.getValue());
                        }
                    }
                    
                }
            }            
            // Runs after every change, whichever field was edited, so the next button follows the
            // new values.
            processNext();
        }

        @Override
        public void notifyUpdate() {
            // Forwards update notices directly to the screen listener given by setListener.
            listener.notifyUpdate();
        }

    }

    /**
     * Next stays enabled when no previous reading is known or the current component does not exist
     * yet; otherwise it is enabled only while the current component reports itself valid.
     */
    private void processNext() {
        // Тут проверяем
        if ((prevComponent == null || prevComponent.getValue() == null)
                || (currComponent == null)){
            tpl.getNextButton().setDisable(false);
        } else {
            tpl.getNextButton().setDisable(!currComponent.isValid());
        }
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return tpl;
    }

}

/*
 * Builds a generic input screen that places each configured field into one titled area of the
 * template, choosing a control by field type. The next button is enabled only while every
 * component is valid. _init filters the fields and creates components through the overloaded
 * createField methods, which subclasses can override. It then focuses the configured field or the
 * first one and registers the components with the keyboard listener and the notifier. On
 * selection, LocalFocusListener moves the keyboard to the chosen component and, for fields with
 * on-top settings, opens a popup whose result OnTopListener writes back. The fields and components
 * lists share indexes.
 */
package plfx.screen.input.group;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;

import plfx.element.TitledArea;
import plfx.element.UpDownLable;
import plfx.input.keyboard.CommonKeyboardListener;
import plfx.input.keyboard.KeyboardListener;
import plfx.input.keyboard.letter.Layout;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.model.action.ActionNotifier;
import plfx.model.textfield.InputFieldModel;
import plfx.screen.BaseCommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenAdapter;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.ScreenListenerAdapter;
import plfx.screen.pay.ButtonActionListener;

import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.IdentityField;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteField;
import ru.softlogic.input.model.field.checkbox.CheckBoxField;
import ru.softlogic.input.model.field.date.DateField;
import ru.softlogic.input.model.field.numeric.NumericField;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.TextField;
import ru.softlogic.input.model.screen.ActionType;
import ru.softlogic.input.model.screen.description.ScreenDescription;
import ru.softlogic.input.model.screen.description.UniScreenDescription;

public class GroupScreen extends BaseCommonScreen {

	private GroupTemplate tpl;
	protected List<InputComponent> components;

	private ScreenListener listener;
	protected LetterKeyboard letterKeyboard;
	protected CommonKeyboardListener keyboardListener;
	protected CommonActionNotifier notifier;
	protected List<IdentityField> fields;
	protected boolean skipPopup;

	/**
	 * Wires back, exit and next to the notifier as prev, exit and next and each extra template
	 * action under its map key; the letter keyboard is configured only when the template has one.
	 */
	public GroupScreen(GroupTemplate tpl, Map<String, Layout> layouts) {
		if (tpl == null)
			throw new NullPointerException("GroupTemplate");
		this.tpl = tpl;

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

		// Accepts any type containing letter or group anywhere, so both letterInput and bigGroup
		// pass.
		if (!sd.getType().contains("letter") && !sd.getType().contains("group")) {
			throw new InitException("Wrong screen type, have " + sd.getType() + ", must be group or letter");
		}

		tpl.initButtons(sd.getButtons());

		if (sd.getSequence() == null || sd.getSequence().getFields() == null || sd.getSequence().getFields().isEmpty()) {
			throw new InitException("Не заданы поля");
		}

		// Counts every configured field before filtering, so a sequence longer than the number of
		// titled areas is rejected even if some of its fields would be hidden.
		if (sd.getSequence().getFields().size() > tpl.getTitledAreas().size()) {
			throw new InitException("Too many fields, count=" + sd.getSequence().getFields().size() + ", capacity="
					+ tpl.getTitledAreas().size());
		}

		// Only a UniScreenDescription can name a field to focus first; otherwise the first
		// component gets focus.
		String focusedField = null;
		if (sd instanceof UniScreenDescription) {
			UniScreenDescription usd = (UniScreenDescription) sd;
			focusedField = usd.getFocusedField();
		}

		for (TitledArea ta : tpl.getTitledAreas())
			ta.setVisible(false);

		components = new LinkedList<>();
		InputComponent focusedComp = null;

		Map<String, Object> d = si.getModelEnvironment().getData();

		// Only the shown fields are kept, so a component's index also finds its field.
		fields = sd.getSequence().initFields(si.getModelEnvironment()).stream()
				.filter(f -> !f.isExist() || d.containsKey(f.getId())).collect(Collectors.toList());

		// i counts placed components only, so it is both the titled area slot and the component
		// index; e.g. the third kept field uses area 2 and index 2.
		int i = 0;
		for (Field f : fields) {
			if (!f.isExist() || d.containsKey(f.getId())) {

				TitledArea ta = tpl.getTitledAreas().get(i);
				ta.setVisible(true);

				InputComponent component = null;
				Object value = d.get(f.getId());

				// Each supported field type gets its own control through the matching createField
				// overload.
				if (f.getType() == FieldType.Letter)
				    component = createField((TextField) f, ta, value, new LocalFocusListener(), i);
				else if (f.getType() == FieldType.Numeric)
                    component = createField((NumericField) f, ta, value, new LocalFocusListener(), i);
				else if (f.getType() == FieldType.Selector)
                    component = createField((SelectorField) f, ta, value, new LocalFocusListener(), i);
				else if (f.getType() == FieldType.Date)
                    component = createField((DateField) f, ta, value, new LocalFocusListener(), i);
				else if (f.getType() == FieldType.AutoComplete)
                    component = createField((AutoCompleteField) f, ta, value, new LocalFocusListener(), i);
				else if (f.getType() == FieldType.CheckBox)
                    component = createField((CheckBoxField) f, ta, value, new LocalFocusListener(), i);

				components.add(component);
				// Remembers the component whose field id equals the configured focus field; a null
				// focusedField never matches.
				if(f.getId().equals(focusedField)) {
					focusedComp = component;
				}
				i++;

			}

		}

		// The keyboard listener and the notifier get the same list, in area order.
		keyboardListener.setComponents(components);

		notifier.init();
		notifier.setComponents(components);

		// The next onSelect only clears this flag instead of opening the on-top popup, so the
		// first selection after init never opens it.
		skipPopup = true;
		
		// With no components nothing is focused and the next button is not updated here.
		if (!components.isEmpty()) {
			if (focusedComp != null) {
				focusedComp.getFocus();
			}else {
				components.get(0).getFocus();
			}
			processNext();
		}

		// Готово
		tpl.setServiceLogo(sd.getIcon(), sd.getStyleClass());
		if (tpl.getNavigation() != null) {
			tpl.getNavigation().init(sd.getNavigations(), notifier);
		}
	}

	@Override
	public void setListener(ScreenListener listener) {
		// The notifier, the template and the focus listeners share this listener; until it is set,
		// selections are not reported and no popup is shown.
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
	 * Отслеживает выбор поля; при необходимости показывает всплывающий
	 * подборщик данных.
	 */
	private class LocalFocusListener implements InputComponentListener {

		@Override
		public void onSelect(InputComponent component, InputFieldModel model, Object init) {

			// init counts as keyboard settings only when it is a Keyboard; otherwise the letter
			// keyboard is left as it is.
			Keyboard keyboard = null;
			if (init instanceof Keyboard) {
				keyboard = (Keyboard) init;
			}

			keyboardListener.setActiveComponent(component);
			// Every other component is told it lost focus, so only the selected one stays active.
			components.forEach((InputComponent c) -> { if(c != component) c.onLostFocus(); });
			keyboardListener.setModel(model);
			if (listener != null)
				listener.onSelectField(component.getIndex());
			if (keyboard != null && letterKeyboard!=null) {
				letterKeyboard.init(keyboard);
			}

			// A popup opens only when the selected field has non-empty on-top settings and a
			// listener exists.
			if (!skipPopup) {
				// Indexing works because fields holds only the kept fields, in component order.
				IdentityField idf = fields.get(component.getIndex());

				if (idf.getOnTop() != null && !idf.getOnTop().isEmpty() && listener != null && !fields.isEmpty()) {

					// Gathers every component's current data, in component order, to seed the
					// popup.
					Map<String, Object> data = new LinkedHashMap<>();
					for (InputComponent ic : components) {
						ic.putData(data);
					}

					// Narrows the field page to one item while the popup is open; OnTopListener
					// restores it to all components.
					listener.setFieldPage(0, 1);

					GroupHelper.showPopup(idf, data, listener, new OnTopListener(component));
				}
			} else
				skipPopup = false;

		}

		@Override
		public void onChange() {
			processNext();
		}

		@Override
		public void notifyUpdate() {
			listener.notifyUpdate();
		}

	}
	
	/**
	 * Next is enabled only if every component is valid, and all components are checked without
	 * stopping early; an empty list enables next, and a null list leaves the button unchanged.
	 */
	protected void processNext() {
		boolean res = true;
		if (components != null) {
			for (InputComponent c : components) {
				res &= c.isValid();
			}
			tpl.getNextButton().setDisable(!res);
		}
	}

	@Override
	public FxScreenTemplate getTemplate() {
		return tpl;
	}

	/**
	 * Receives the popup's result for the one component it was created for.
	 */
	private class OnTopListener extends ScreenAdapter {
		private final InputComponent component;

		public OnTopListener(InputComponent component) {
			this.component = component;
		}

		@Override
		public void onAction(String action, Map<String, Object> data, Runnable cancelListener) {
			// Only a next action copies the popup data into the component, but the field page is
			// reset to all components for every action.
			if (ActionType.isNext(action)) {
				component.update(data);
			}
			Optional.ofNullable(listener).ifPresent(l -> l.setFieldPage(0, components.size()));
		}
	}

	protected  InputComponent createField(TextField field, TitledArea ta, Object value,
										  InputComponentListener l, int i) {
		Label label = new Label();
		ta.setControl(label);
		// Titles get a trailing colon, so a field titled Name shows Name:.
		ta.setTitle(field.getTitle() + ":");
		return new TextInputComponent(label, field, value, l, i);
	}

	protected  InputComponent createField(NumericField field, TitledArea ta, Object value,
										  InputComponentListener l, int i) {
		// The flag passed to UpDownLable is true only when |updown| exceeds 0.01; e.g. 0.5 or -1
		// give true, while 0 or 0.005 give false.
		UpDownLable udl = new UpDownLable(Math.abs(field.getUpdown() ) > 0.01);
		ta.setControl(udl);
		ta.setTitle(field.getTitle() + ":");
		return new NumericInputComponent( udl, field, value, l, i);
	}

	protected  InputComponent createField(SelectorField field, TitledArea ta, Object value,
										  InputComponentListener l, int i) {
		ComboBox<String> cb = new ComboBox<>();
		ta.setControl(cb);
		ta.setTitle(field.getTitle() + ":");
		return new SelectorInputComponent(cb, field, value, l, i);
	}

	protected  InputComponent createField(DateField field, TitledArea ta, Object value,
										  InputComponentListener l, int i) {
		Label label = new Label();
		ta.setControl(label);
		ta.setTitle(field.getTitle() + ":");
		return new DateInputComponent(label, field, value, l, i);
	}

	protected  InputComponent createField(AutoCompleteField field, TitledArea ta, Object value,
										  InputComponentListener l, int i) {
		Label label = new Label();
		ta.setControl(label);
		ta.setTitle(field.getTitle() + ":");
		// Only the autocomplete component receives the screen listener, taken as it is during
		// _init, so it is null if setListener has not been called yet.
		return new AutoCompleteInputComponent(label, field, value, l, i, listener);
	}

	protected  InputComponent createField(CheckBoxField field, TitledArea ta, Object value,
										  InputComponentListener l, int i) {
		Label label = new Label();
		ta.setControl(label);
		ta.setTitle(field.getTitle() + ":");
		return new CheckBoxInputComponent(label, field, value, l, i);
	}

	/**
	 * Gives subclasses a focus listener bound to this screen, of the same kind _init creates.
	 */
	protected  InputComponentListener createFL() {
		return new LocalFocusListener();
	}

}

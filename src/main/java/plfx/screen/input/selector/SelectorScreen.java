/*
 * Runs a selector screen around a SelectorTemplate. The constructor binds back to the "prev"
 * action, exit to "exit", and every other template action to its own key, all through one
 * SelectorActionNotifier. _init checks that the description holds one Selector field, gives its
 * items to the template, preselects a stored answer and sets the field on the notifier. Choosing
 * an item goes through LocalTemplateListener, which stores the item and fires "next".
 */
package plfx.screen.input.selector;

import java.util.ArrayList;

import plfx.input.keyboard.KeyboardListener;
import plfx.model.action.ActionNotifier;
import plfx.screen.BaseCommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.selector.SelectorItem;
import ru.softlogic.input.model.screen.description.ScreenDescription;

public class SelectorScreen extends BaseCommonScreen {

	private SelectorTemplate tpl;
	private SelectorActionNotifier notifier;
	
	public SelectorScreen(SelectorTemplate tpl) {
		if (tpl == null)
			throw new NullPointerException("SelectorButtonTemplate");
		this.tpl = tpl;
		this.notifier = new SelectorActionNotifier(this);
		// A null item makes back and exit send no field value.
		tpl.getBackButton().setListener(new SelectorActionListener("prev", notifier, null));
		tpl.getExitButton().setListener(new SelectorActionListener("exit", notifier, null));
		tpl.getActions().forEach((k,v) -> v.setListener(() -> notifier.notify(k)));
	}
	
	@Override
	protected void _init(ScreenDescription sd, ScreenInit si) throws InitException{
		// Exactly one field is accepted; zero fields, several fields or a null list raise
		// InitException.
		if(sd.getSequence().getFields()!=null && sd.getSequence().getFields().size() == 1){
			
			tpl.initButtons(sd.getButtons());

			// Fields are initialised against the model environment before the type check.
			Field field=sd.getSequence().initFields(si.getModelEnvironment()).get(0);
			if(field.getType()!= FieldType.Selector)
				throw new InitException("Field has wrong type");
			SelectorField selectorField=(SelectorField)sd.getSequence().getFields().get(0);
			tpl.setItems(selectorField.getItems(), new LocalTemplateListener());

			// A value saved earlier under the field id decides which item starts marked.
			Object existing= si.getModelEnvironment().getData().get(selectorField.getId());
			if(existing instanceof InputElement) {
				InputElement inputElement = (InputElement) existing;
				String value = inputElement.getValue();
				String valueTitle = inputElement.getValueTitle();
				for (int i = 0; i < selectorField.getItems().size(); i++) {
					// Both value and title must match, and the first such item is selected, e.g. a
					// stored value "2" with title "Two" marks the item holding both.
					if (value != null && value.equals(selectorField.getItems().get(i).getValue())) {
						if (valueTitle != null && valueTitle.equals(selectorField.getItems().get(i).getTitle())) {
							ArrayList<Integer> indexes=new ArrayList<>();
							indexes.add(i);
							tpl.select(indexes);
							break;
						}
					}
				}
			}

			notifier.init();
			// With the field set, each later action carries the chosen item under the field id.
			notifier.setField(selectorField);
			tpl.setServiceLogo(sd.getIcon(), sd.getStyleClass());
			// Navigation is optional in the template.
			if(tpl.getNavigation()!=null)
				tpl.getNavigation().init(sd.getNavigations(), notifier);
		}else
			throw new InitException("Screen must have one field");
	}

	@Override
	public void setListener(ScreenListener listener) {
		this.notifier.setListener(listener);
	}
	
	@Override
	public KeyboardListener getKeyboardListener() {
		// No keyboard input is handled on this screen.
		return null;
	}

	@Override
	public FxScreenTemplate getTemplate() {
		return this.tpl;
	}

    @Override
    protected ActionNotifier getActionNotifier() {
        return notifier;
    }

    private class LocalTemplateListener implements SelectorTemplateListener{
		@Override
		public void onSelect(SelectorItem item) {
			notifier.setItem(item);
			notifier.notify("next");
		}
	}
}

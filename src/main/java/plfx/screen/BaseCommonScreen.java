/*
 * Base for common screens that checks the init arguments, keeps the screen description and hands
 * the remaining setup to subclasses through _init. Incoming events are matched against the
 * description's event rules and turned into action ids sent to the subclass's notifier.
 */
package plfx.screen;

import plfx.input.keyboard.KeyboardListener;
import plfx.model.action.ActionNotifier;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.Event;
import ru.softlogic.input.model.screen.EventRule;
import ru.softlogic.input.model.screen.description.ScreenDescription;

public abstract class BaseCommonScreen implements CommonScreen {
	
	private ScreenDescription sd;
	
	@Override
	public final void init(ScreenDescription sd, ScreenInit si) throws InitException {
		if (sd == null){
			throw new InitException("ScreenDescription is null");
		}
		if (si == null){
			throw new InitException("ScreenInit is null");
		}
		
		// The description is stored before _init runs, so events arriving during subclass setup
		// already see its rules.
		this.sd = sd;
		_init(sd, si);
	}
	
	@Override
	public KeyboardListener getKeyboardListener() {
		// No keyboard handling by default; subclasses override this to supply a listener.
		return null;
	}
	
	@Override
	public void onEvent(Event event) {
		if (event == null){
			throw new NullPointerException("Event is null");
		}
		// Before init, or when the description has no rules, events are ignored rather than
		// rejected.
		if (sd == null || sd.getEventRules() == null){
			return;
		}
		// A subclass may return no notifier, in which case the event is dropped.
		ActionNotifier an = getActionNotifier();
		if (an == null){
			return;
		}
		// only the first matching rule is notified
		for (EventRule er : sd.getEventRules()) {
			if (event.equals(er.getEvent())) {
				an.notify(er.getActionId());
				return;
			}
		}
	}
	
	protected abstract void _init(ScreenDescription sd, ScreenInit si) throws InitException;
	
	protected abstract ActionNotifier getActionNotifier();

}

/*
 * Contract for an FXML-initialized navigation bar that builds its buttons from named button
 * settings and reports presses through an action notifier.
 */
package plfx.navigation;

import java.util.Map;

import javafx.fxml.Initializable;

import plfx.model.action.ActionNotifier;

import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.screen.ButtonInit;

public interface GuiNavigation extends Initializable {
	
	public void init(Map<String, ButtonInit> navigations, ActionNotifier notifier) throws InitException;

}

/*
 * Passes each unlocked action to the screen listener with an empty data map, and adds nothing
 * extra to blocked-action reports.
 */
package plfx.model.action;

import java.util.HashMap;

import plfx.screen.Screen;

public class VoidActionNotifier extends LockableActionNotifier {

	public VoidActionNotifier(final Screen screen) {
		super("VoidActionNotifier", screen);
	}

	@Override
	protected void _notify(final String type) {
		if ( listener != null ) {
			listener.onAction(type, new HashMap<String, Object>(), this);
		}
	}

	@Override
	protected String getAdditionalLockInfo() {
		return null;
	}

}

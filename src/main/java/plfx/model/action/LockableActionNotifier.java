/*
 * Lets one action through to a subclass and blocks further actions until the counter is reset.
 * notify counts calls under the object lock, and only the call that brings the count to 1 reaches
 * _notify. Later calls are blocked and may be reported. init, run (the class is a Runnable) and
 * unlock all reset the count, so the next action passes again.
 */
package plfx.model.action;

import plfx.GuiNotifier;
import plfx.screen.Screen;
import plfx.screen.ScreenListener;

/**
 * Lockable action notifier
 * 
 */
public abstract class LockableActionNotifier implements ActionNotifier, Runnable {
	protected ScreenListener listener;
	private final String id;
	private final Screen screen;
	private int lock;

	public LockableActionNotifier(final String id, final Screen screen) {
		if ( screen == null ) {
			throw new NullPointerException("Screen is null");
		}
		this.id = id;
		this.screen = screen;
	}

	@Override
	public void init() {
		unlock();
	}

	public void setListener(final ScreenListener listener) {
		this.listener = listener;
	}

	@Override
	public synchronized void notify(final String type) {
		// only the first call until unlock passes; repeated calls are reported
		lock++;
		if ( lock == 1 ) {
			_notify(type);
		} else if ( lock > 2 && ( lock == 3 || lock%10 == 0 ) ) {
			String addInfo = getAdditionalLockInfo();
			GuiNotifier.notifyError(id + ". Action blocked=" + type + " ," +
				"screen=" + screen.getClass().getCanonicalName() + ", " +
				"count=" + lock +
				( addInfo != null && !addInfo.isEmpty() ? ", add=" + addInfo : "" )
			);
			if ( lock >= 10 ) {
				GuiNotifier.requestRestart("Action blocked=" + type);
			}
		}
	}

	protected synchronized void unlock() {
		lock = 0;
	}

	@Override
	public void run() {
		unlock();
	}

	protected abstract void _notify(final String type);

	protected abstract String getAdditionalLockInfo();
}

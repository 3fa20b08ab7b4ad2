package plfx.element;

import plfx.GuiNotifier;

/** 
 * 
 * Safe button listener proceeds any exceptions in the GUI thread.
 */
public class SafeButtonListener implements ButtonListener {
    
    private final ButtonListener listener;

    public SafeButtonListener(ButtonListener listener) {
	super();
	this.listener = listener;
    }

    @Override
    public void onAction() {
	// Catches every Throwable, errors included, and hands it to GuiNotifier; a null wrapped
	// listener is reported the same way.
	try {
	    this.listener.onAction();
	} catch (Throwable ex) {
	    GuiNotifier.notifyError(ex);
	}
    }
}

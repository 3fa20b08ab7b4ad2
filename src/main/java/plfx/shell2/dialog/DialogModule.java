/*
 * Dialog operations offered to callers: shows that return at once, with an optional listener, and
 * showAndWait, which returns the chosen action id.
 */
package plfx.shell2.dialog;

import plfx.screen.popup.dialog.DialogDescriptor;

public interface DialogModule {

    void show(String dialogId);

    void show(String dialogId, DialogListener listener);

    void show(DialogDescriptor descriptor, DialogListener listener);
    
    int showAndWait(String dialogId);
    
}

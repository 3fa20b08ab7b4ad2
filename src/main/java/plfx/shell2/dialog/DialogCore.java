/*
 * Builds and shows a dialog in the given layer, either from a descriptor id or from a descriptor
 * object.
 */
package plfx.shell2.dialog;

import plfx.screen.popup.dialog.DialogDescriptor;
import plfx.shell.ShellLayer;

public interface DialogCore {

    void show(String dialogId, DialogListener listener, ShellLayer container);

    void show(DialogDescriptor descriptor, DialogListener listener, ShellLayer container);

}

/*
 * Static entry point that forwards every call to one DialogModule. setModule refuses a second
 * module once one is set, and any show call made before it throws NullPointerException on the
 * unset field.
 */
package plfx.shell2.dialog;

import plfx.screen.popup.dialog.DialogDescriptor;

public class Dialog {

    private static DialogModule module;

    public static void setModule(DialogModule module) {
        if (Dialog.module != null) {
            throw new IllegalStateException("Dialog already init");
        }
        Dialog.module = module;
    }

    public static void show(String dialogId) {
        module.show(dialogId);
    }

    public static void show(String dialogId, DialogListener listener) {
        module.show(dialogId, listener);
    }

    public static void show(DialogDescriptor descriptor, DialogListener listener) {
        module.show(descriptor, listener);
    }

    public static int showAndWait(String dialogId) {
        return module.showAndWait(dialogId);
    }
}

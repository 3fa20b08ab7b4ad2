package plfx.screen.popup.dialog;

import plfx.GuiNotifier;
import plfx.util.Cache;

/**
 * Each path is loaded at most once per load call, and a failed load leaves the reason in loadException for
 * getDescriptor to rethrow.
 */
public class DialogDescriptorStore extends Cache<DialogDescriptor> {

    private DialogDescriptorNotFoundException loadException;

    public DialogDescriptor getDescriptor(String path) throws DialogDescriptorNotFoundException {
        DialogDescriptor dd = getObject(path);
        if (dd != null) {
            return dd;
        }
        // Rethrows the failure from the most recent load, so the caller sees the factory's own
        // not-found message.
        if (loadException != null) {
            throw loadException;
        } else {
            throw new DialogDescriptorNotFoundException("Dialog description with id=" + path + " is not found");
        }
    }

    @Override
    protected DialogDescriptor load(String path) {
        // Cleared first so that an error from an earlier path is never reported for this one.
        loadException = null;
        try {
            return DialogDescriptorFactory.create(path);
        } catch (DialogDescriptorNotFoundException ex) {
            GuiNotifier.notifyError(ex);
            loadException = ex;
            return null;
        }
    }

}

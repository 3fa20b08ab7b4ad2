package plfx.screen.popup.dialog;

/**
 * Checked exception for a dialog id that no descriptor file holds, or holds wrongly.
 */
public class DialogDescriptorNotFoundException extends Exception {

    public DialogDescriptorNotFoundException(String message) {
        super(message);
    }

    public DialogDescriptorNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}

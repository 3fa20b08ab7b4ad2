package plfx.screen.popup.dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import plfx.shell2.dialog.DialogListener;
import plfx.util.Locator;

/**
 * Reads a dialog's descriptor from dialogs.properties in the skin's popup/dialog folder, else in
 * the system folder /gui/popup/dialog/. Keys, for a dialog id "x":
 * x.title, x.message, x.template (default "template"), x.style, x.timeout (seconds, default 30),
 * x.default (action on timeout, default TIMEOUT), and x.button0.title, .hint, .style, .action
 * (default the button's number) for button0, button1... up to the first missing title.
 */
public class DialogDescriptorFactory {

    public static final String FILE = "dialogs.properties";

    public static DialogDescriptor create(String dialogId) throws DialogDescriptorNotFoundException {
        Properties prop = Locator.readQuietly(Locator.POPUP_DIALOG_SKIN + FILE, false);
        boolean skinBundle = prop.containsKey(dialogId + ".message");
        if (!skinBundle) {
            prop = Locator.readQuietly(Locator.POPUP_DIALOG_SYS + FILE, false);
            if (!prop.containsKey(dialogId + ".message")) {
                throw new DialogDescriptorNotFoundException("Dialog description with id=" + dialogId + " is not found");
            }
        }
        String p = dialogId + ".";
        try {
            List<DialogButton> buttons = new ArrayList<>();
            for (int i = 0; prop.containsKey(p + "button" + i + ".title"); i++) {
                String b = p + "button" + i + ".";
                buttons.add(new DialogButton(prop.getProperty(b + "title"), prop.getProperty(b + "hint"),
                        prop.getProperty(b + "style"), Integer.parseInt(prop.getProperty(b + "action", "" + i).trim())));
            }
            return new DialogDescriptor(prop.getProperty(p + "title"), prop.getProperty(p + "message"),
                    prop.getProperty(p + "template", "template"), prop.getProperty(p + "style"),
                    Integer.parseInt(prop.getProperty(p + "timeout", "30").trim()),
                    Integer.parseInt(prop.getProperty(p + "default", "" + DialogListener.TIMEOUT).trim()),
                    buttons.toArray(new DialogButton[0]), skinBundle);
        } catch (NumberFormatException ex) {
            throw new DialogDescriptorNotFoundException("Dialog description with id=" + dialogId + " is wrong", ex);
        }
    }
}

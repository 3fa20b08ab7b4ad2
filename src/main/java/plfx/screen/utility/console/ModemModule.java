/*
 * Console module for a modem: it takes a list of SmsRecord entries, exposes two JavaFX text fields
 * for request and text input, and reports read, remove, send and field actions to a Listener.
 */
package plfx.screen.utility.console;

import java.util.List;

import javafx.scene.control.TextField;

public interface ModemModule extends ConsoleModule {

    void setSmsList(List<SmsRecord> smsList);

    TextField getModemRequest();

    TextField getModemText();

    void setListener(Listener listener);

    public static interface Listener {

        void onReadAllSms();

        void onRemoveAllSms();

        void onSendRequest();

        void onModemRequest();

        void onModemText();
    }
}

/*
 * Holds one SMS as four JavaFX string properties: id, date, number and message. Each getter
 * returns the property object itself, the same one its matching property method returns, while
 * each setter writes the value into that property. Any binding or listener attached to a property
 * therefore sees the change, for example setNumber updating a column bound to numberProperty.
 */
package plfx.screen.utility.console;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class SmsRecord {

    private final StringProperty id = new SimpleStringProperty();
    private final StringProperty date = new SimpleStringProperty();
    private final StringProperty number = new SimpleStringProperty();
    private final StringProperty message = new SimpleStringProperty();

    public StringProperty getId() {
        return id;
    }

    public void setId(String value) {
        id.set(value);
    }

    /**
     * Exposes the id property under the name key; getId returns this same object.
     */
    public StringProperty keyProperty() {
        return id;
    }

    public StringProperty getDate() {
        return date;
    }

    public void setDate(String value) {
        date.set(value);
    }

    public StringProperty dateProperty() {
        return date;
    }

    public StringProperty getNumber() {
        return number;
    }

    public void setNumber(String value) {
        number.set(value);
    }

    public StringProperty numberProperty() {
        return number;
    }

    public StringProperty getMessage() {
        return message;
    }

    public void setMessage(String value) {
        message.set(value);
    }

    public StringProperty messageProperty() {
        return message;
    }
}

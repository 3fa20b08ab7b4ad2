/*
 * Holds one row of the device-state table. The four text columns are JavaFX StringProperties, so
 * table cells can bind to them through the xxxProperty getters. The error code is a plain int that
 * is fixed when the row is made.
 */
package plfx.screen.utility.console;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * A row of the device-state table: type, name, state, warning and the device's error code
 * (0 means no error).
 */
public class DeviceStateRecord {

    private final StringProperty type;
    private final StringProperty name;
    private final StringProperty state;
    private final StringProperty warning;
    /**
     * This is not observable, so a change of code means building a new record.
     */
    private final int errorCode;

    public DeviceStateRecord(String type, String name, String state, String warning, int errorCode) {
        this.type = new SimpleStringProperty(type);
        this.name = new SimpleStringProperty(name);
        this.state = new SimpleStringProperty(state);
        this.warning = new SimpleStringProperty(warning);
        this.errorCode = errorCode;
    }

    /**
     * Following the xxxProperty naming lets a PropertyValueFactory("type") find this column's
     * value.
     */
    public StringProperty typeProperty() {
        return type;
    }

    public StringProperty nameProperty() {
        return name;
    }

    public StringProperty stateProperty() {
        return state;
    }

    public StringProperty warningProperty() {
        return warning;
    }

    /**
     * This gives the warning text itself for code that needs no binding.
     */
    public String getWarning() {
        return warning.get();
    }

    public int getErrorCode() {
        return errorCode;
    }
}

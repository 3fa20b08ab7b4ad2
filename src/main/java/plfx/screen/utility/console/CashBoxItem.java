/*
 * Row model of three text columns (nominal, count and sum), each held in a JavaFX StringProperty
 * so bound controls see changes. Setting a value through a setter or through the returned property
 * updates the same object.
 */
package plfx.screen.utility.console;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class CashBoxItem {
    /**
     * The properties are created once and never replaced, so bindings made on them stay valid
     * while only their values change.
     */
    private final StringProperty nominal = new SimpleStringProperty();
    private final StringProperty count = new SimpleStringProperty();
    private final StringProperty sum = new SimpleStringProperty();

    public CashBoxItem(String nominal, String count, String sum){
        this.nominal.setValue(nominal);
        this.count.setValue(count);
        this.sum.setValue(sum);
    }

    public String getSum() {
        return sum.get();
    }

    public void setSum(String sum) {
        this.sum.set(sum);
    }

    public StringProperty sumProperty() {
        return sum;
    }

    public String getCount() {
        return count.get();
    }

    public void setCount(String count) {
        this.count.set(count);
    }

    public StringProperty countProperty() {
        return count;
    }

    public String getNominal() {
        return nominal.get();
    }

    public void setNominal(String nominal) {
        this.nominal.set(nominal);
    }

    public StringProperty nominalProperty() {
        return nominal;
    }
}

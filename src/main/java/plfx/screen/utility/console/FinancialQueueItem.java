/*
 * Holds one entry of the financial queue shown in the console's queue table as four observable
 * string properties. The xProperty() accessors let PropertyValueFactory bind columns by the names
 * id, account, date and sum, and the setters write through those same properties, so a displayed
 * row updates when a value changes.
 */
package plfx.screen.utility.console;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class FinancialQueueItem {
    private final StringProperty id = new SimpleStringProperty();
    private final StringProperty account = new SimpleStringProperty();
    private final StringProperty date = new SimpleStringProperty();
    private final StringProperty sum = new SimpleStringProperty();

    /**
     * The first argument becomes the id, and all four values are stored as given, null included.
     */
    public FinancialQueueItem(String number, String account, String date, String sum) {
        this.id.setValue(number);
        this.account.setValue(account);
        this.date.setValue(date);
        this.sum.setValue(sum);
    }

    public StringProperty idProperty() {
        return id;
    }

    public StringProperty accountProperty() {
        return account;
    }

    public StringProperty dateProperty() {
        return date;
    }

    public StringProperty sumProperty() {
        return sum;
    }

    public String getId() {
        return id.getValue();
    }

    public void setId(String number) {
        this.id.set(number);
    }

    public String getAccount() {
        return account.getValue();
    }

    public void setAccount(String account) {
        this.account.setValue(account);
    }

    public String getDate() {
        return this.date.getValue();
    }

    public void setDate(String date) {
        this.date.setValue(date);
    }

    public String getSum() {
        return this.sum.getValue();
    }

    public void setSum(String sum) {
        this.sum.setValue(sum);
    }
}

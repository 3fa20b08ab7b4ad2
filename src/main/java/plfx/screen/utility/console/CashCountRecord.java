/*
 * One line of a cash count, either a RECORD for a single nominal or a TOTAL summary row, told
 * apart by getType. The text values sit in StringProperty objects that are exposed only through
 * plain getters, and a RECORD also keeps its nominal and count as ints alongside the text.
 */
package plfx.screen.utility.console;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class CashCountRecord {
    /**
     * RECORD is set only by the constructor that takes a nominal value, and TOTAL only by the one
     * without it.
     */
    public enum Type{RECORD, TOTAL}

    private final Type type;
    private final StringProperty title = new SimpleStringProperty();
    private final StringProperty currency = new SimpleStringProperty();
    private final StringProperty count = new SimpleStringProperty();
    private final StringProperty total = new SimpleStringProperty();

    /**
     * These are not final but are never reassigned after construction within this class.
     */
    private int nominalValue;
    private int countValue;

    public CashCountRecord(String name, int nominalValue, String currency, int count, String total){
        this.type = Type.RECORD;
        this.title.setValue(name);
        this.currency.setValue(currency);
        // The count is kept twice, as decimal text for getCount and as the int for getCountValue;
        // for example, 12 gives "12" and 12.
        this.count.setValue(Integer.toString(count));
        this.total.setValue(total);
        this.nominalValue = nominalValue;
        this.countValue = count;
    }

    /**
     * A TOTAL row leaves nominalValue and countValue at 0, so getCountValue() returns 0 even when
     * count is non-zero.
     */
    public CashCountRecord(String name, String currency, int count, String total){
        this.type = Type.TOTAL;
        this.title.setValue(name);
        this.currency.setValue(currency);
        this.count.setValue(Integer.toString(count));
        this.total.setValue(total);
    }

    public Type getType() {
        return type;
    }

    public int getNominalValue() {
        return nominalValue;
    }

    public int getCountValue() {
        return countValue;
    }

    public String getTitle() {
        return this.title.get();
    }

    public String getCurrency() {
        return this.currency.get();
    }

    public String getCount() {
        return this.count.get();
    }

    public String getTotal() {
        return this.total.get();
    }
}

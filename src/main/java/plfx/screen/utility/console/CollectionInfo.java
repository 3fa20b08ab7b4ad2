/*
 * Value object for one collection entry, with two int identifiers and a date and sum already held
 * as strings. All fields are final and set only by the constructor, and toString prints every
 * field.
 */
package plfx.screen.utility.console;

public class CollectionInfo {
    private final int key;
    private final int id;
    private final String date;
    private final String sum;

    public CollectionInfo(int key, int id, String date, String sum) {
        this.key = key;
        this.id = id;
        this.date = date;
        this.sum = sum;
    }

    public int getKey() {
        return key;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getSum() {
        return sum;
    }

    @Override
    public String toString() {
        return "CollectionInfo{" +
                "key=" + key +
                ", id=" + id +
                ", date=" + date +
                ", sum=" + sum +
                '}';
    }
}

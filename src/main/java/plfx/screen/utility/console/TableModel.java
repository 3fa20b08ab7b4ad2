/*
 * Backs a table with a list of Rows, each holding six JavaFX string properties plus an optional
 * style string and an optional Runnable. The model keeps the list it is given, and getRows returns
 * that same list, so changes made through either reference are shared. A Row's values are read and
 * written through getPropertyN and setPropertyN, and the propertyNProperty methods expose the
 * property objects for binding.
 */
package plfx.screen.utility.console;

import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class TableModel {

    /**
     * Not final, but it is assigned only in the constructor.
     */
    private List<Row> rows;

    /**
     * Rejects null with a NullPointerException; an empty list is accepted and gives a table with
     * no rows.
     */
    public TableModel(List<Row> rows) {
        if (rows == null) {
            throw new NullPointerException("Rows is null");
        }
        this.rows = rows;
    }

    public List<Row> getRows() {
        return rows;
    }

    public static class Row {

        /**
         * Each key equals the prefix of a propertyNProperty accessor, e.g. KEY_PROPERTY3 is
         * property3 and matches property3Property(); that is the naming JavaFX's
         * PropertyValueFactory resolves.
         */
        public final static String KEY_PROPERTY0 = "property0";
        public final static String KEY_PROPERTY1 = "property1";
        public final static String KEY_PROPERTY2 = "property2";
        public final static String KEY_PROPERTY3 = "property3";
        public final static String KEY_PROPERTY4 = "property4";
        public final static String KEY_PROPERTY5 = "property5";

        private final StringProperty property0 = new SimpleStringProperty();
        private final StringProperty property1 = new SimpleStringProperty();
        private final StringProperty property2 = new SimpleStringProperty();
        private final StringProperty property3 = new SimpleStringProperty();
        private final StringProperty property4 = new SimpleStringProperty();
        private final StringProperty property5 = new SimpleStringProperty();

        /**
         * Both may be null: the no-argument constructor leaves both null, and Row(style) leaves
         * only the action null.
         */
        private final String style;
        private final Runnable rowAction;

        public Row() {
            this(null, null);
        }

        public Row(String style) {
            this(style, null);
        }

        public Row(String style, Runnable rowAction) {
            this.style = style;
            this.rowAction = rowAction;
        }

        public String getStyle() {
            return style;
        }

        public String getProperty1() {
            return property1.get();
        }

        public void setProperty1(String value) {
            property1.set(value);
        }

        public StringProperty property1Property() {
            return property1;
        }

        public String getProperty2() {
            return property2.get();
        }

        public void setProperty2(String value) {
            property2.set(value);
        }

        public StringProperty property2Property() {
            return property2;
        }

        public String getProperty0() {
            return property0.get();
        }

        public void setProperty0(String value) {
            property0.set(value);
        }

        public StringProperty property0Property() {
            return property0;
        }

        public String getProperty3() {
            return property3.get();
        }

        public void setProperty3(String value) {
            property3.set(value);
        }

        public StringProperty property3Property() {
            return property3;
        }

        public String getProperty4() {
            return property4.get();
        }

        public void setProperty4(String value) {
            property4.set(value);
        }

        public StringProperty property4Property() {
            return property4;
        }

        public String getProperty5() {
            return property5.get();
        }

        public void setProperty5(String value) {
            property5.set(value);
        }

        public StringProperty property5Property() {
            return property5;
        }

        /**
         * Runs rowAction when one was given; a Row built without an action does nothing here.
         */
        public void makeAction() {
            if (rowAction != null) {
                rowAction.run();
            }
        }
    }
}

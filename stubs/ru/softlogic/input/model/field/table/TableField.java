/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.table;

import java.util.List;

import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.IdentityField;

public class TableField extends IdentityField {
    private final List<TableColumn> columns;
    private final List<TableItem> tableItems;
    private Boolean readonly = Boolean.FALSE;
    private String emptyText;

    public TableField(String id, String title, List<TableColumn> columns, List<TableItem> tableItems) {
        super(FieldType.Table, id, title);
        this.columns = columns;
        this.tableItems = tableItems;
    }

    public List<TableColumn> getColumns() {
        return columns;
    }

    public List<TableItem> getTableItems() {
        return tableItems;
    }

    public Boolean isReadonly() {
        return readonly;
    }

    public void setReadonly(Boolean readonly) {
        this.readonly = readonly;
    }

    /** Text shown when the table has no rows, or null. */
    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }
}

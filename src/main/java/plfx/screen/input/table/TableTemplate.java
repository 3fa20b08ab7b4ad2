/*
 * Template contract for a table screen: it renders the given columns and rows with an empty-table
 * text, reports row choices to the listener, and can highlight a row chosen in advance.
 */
package plfx.screen.input.table;

import java.util.List;

import plfx.screen.pay.InputTemplate;

import ru.softlogic.input.model.field.table.TableColumn;
import ru.softlogic.input.model.field.table.TableItem;

public interface TableTemplate extends InputTemplate {

    public void setTable(List<TableColumn> columns, List<TableItem> items, Boolean readonly, TableTemplateListener listener, String emptyText);
    
    public void selectItem(TableItem item);
}

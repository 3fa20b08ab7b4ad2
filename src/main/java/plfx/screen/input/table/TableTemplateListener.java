/*
 * Callback through which a table template reports the row the user picked.
 */
package plfx.screen.input.table;

import ru.softlogic.input.model.field.table.TableItem;

public interface TableTemplateListener {

    public void onSelect(TableItem ti);
}

/*
 * Shows a single table field from a screen description and turns user actions into named
 * notifications. The constructor wires the template's back, exit and action buttons to one
 * TableActionNotifier. _init then checks that the description holds exactly one table field and
 * that every row has an element for every column. It hands the columns and rows to the template,
 * primes the notifier with the field, and preselects a row that matches data already stored in the
 * model environment. Choosing a row stores it on the notifier and fires "next".
 */
package plfx.screen.input.table;

import java.util.HashSet;
import java.util.Set;

import plfx.input.keyboard.KeyboardListener;
import plfx.model.action.ActionNotifier;
import plfx.screen.BaseCommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.InitException;
import ru.softlogic.input.model.field.table.TableColumn;
import ru.softlogic.input.model.field.table.TableField;
import ru.softlogic.input.model.field.table.TableItem;
import ru.softlogic.input.model.screen.description.ScreenDescription;

/**
 * Экран для отображения таблиц с данными.
 *
 */
public class TableScreen extends BaseCommonScreen {

    private TableTemplate tpl;
    private TableActionNotifier notifier;

    public TableScreen(TableTemplate tpl) {
        if (tpl == null) {
            throw new NullPointerException("TableTemplate");
        }

        this.tpl = tpl;
        // The notifier is built before any button listener, because every listener wired below
        // sends through it.
        this.notifier = new TableActionNotifier(this);

        tpl.getBackButton().setListener(new TableActionListener("prev", notifier, null));
        tpl.getExitButton().setListener(new TableActionListener("exit", notifier, null));
        // Each extra action button fires the action named by its map key, so that key is the
        // action name the screen listener receives.
        tpl.getActions().forEach((name, button) -> {

            button.setListener(() -> notifier.notify(name));

        });
    }

    @Override
    protected void _init(ScreenDescription sd, ScreenInit si) throws InitException {
        // Any field count other than one, including a null field list, fails init.
        if (sd.getSequence().getFields() != null) {
            if (sd.getSequence().getFields().size() == 1) {

                tpl.initButtons(sd.getButtons());
                // The buttons are set before the field is initialized; the type check uses the
                // field returned by initFields, while the table data below is read from the
                // sequence's own first field.
                Field field = sd.getSequence().initFields(si.getModelEnvironment()).get(0);
                if (field.getType() == FieldType.Table) {

                    TableField tf = (TableField) sd.getSequence().getFields().get(0);

                    // Every column is checked against every row up front, so a row with a missing
                    // cell fails init before anything reaches the template; with no rows or no
                    // columns nothing is checked.
                    for (TableColumn tc : tf.getColumns()) {
                        for (TableItem ti : tf.getTableItems()) {

                            InputElement ie = ti.getElements().get(tc.getKey());
                            if (ie == null) {
                                throw new InitException("Input element for column <" + tc.getKey() + "> can not be null");
                            }
                        }
                    }

                    // The readonly flag and the empty-table text come straight from the field, and
                    // row choices come back through LocalTemplateListener.
                    tpl.setTable(tf.getColumns(), tf.getTableItems(), tf.isReadonly(), new LocalTemplateListener(), tf.getEmptyText());

                    notifier.init();
                    notifier.setField(tf);
                    
                    tpl.setServiceLogo(sd.getIcon(), sd.getStyleClass());
                    
                    if (tpl.getNavigation() != null) {
                        tpl.getNavigation().init(sd.getNavigations(), notifier);
                    }

                    // A null result means no row matches the stored data, and nothing is
                    // preselected.
                    TableItem selectedItem = getSelectedItem(tf, si);
                    if (selectedItem != null) {
                        tpl.selectItem(selectedItem);
                    }
                } else {
                    throw new InitException("Field has wrong type");
                }
            } else {
                throw new InitException("Screen must have one field");
            }
        } else {
            throw new InitException("Screen must have one field");
        }
    }

    @Override
    public void setListener(ScreenListener listener) {
        notifier.setListener(listener);
    }

    @Override
    public KeyboardListener getKeyboardListener() {
        // The screen supplies no keyboard listener; input comes through the buttons and the table.
        return null;
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return tpl;
    }

    @Override
    protected ActionNotifier getActionNotifier() {
        return notifier;
    }

    private class LocalTemplateListener implements TableTemplateListener {

        @Override
        public void onSelect(TableItem item) {

            // The item is stored before "next" is fired, so the notifier already holds the chosen
            // row when the action goes out.
            notifier.setItem(item);
            notifier.notify("next");
        }

    }

    /**
     * Returns the first row, in table order, whose every element equals the value stored in the
     * environment data under that element's key. Example: a row with elements for columns A and B,
     * both equal to their stored values, gives a set of size 2; this matches the row's element
     * count of 2, so that row is chosen. Elements under keys that are not table columns are never
     * compared, so such a row never matches. A row with no elements matches at once. Returns null
     * when no row matches.
     */
    private TableItem getSelectedItem(TableField tf, ScreenInit si) {

        for (TableItem ti : tf.getTableItems()) {

            Set<InputElement> ies = new HashSet<>();
            for (TableColumn tc : tf.getColumns()) {

                InputElement ie = ti.getElements().get(tc.getKey());
                if (ie != null) {

                    InputElement stored = (InputElement) si.getModelEnvironment().getData().get(ie.getKey());
                    if (ie.equals(stored)) {

                        ies.add(stored);
                    }
                }
            }

            if (ti.getElements().size() == ies.size()) {
                return ti;
            }
        }

        return null;
    }

}

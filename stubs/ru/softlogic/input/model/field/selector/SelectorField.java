/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.field.selector;

import java.util.List;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.FieldType;
import ru.softlogic.input.model.field.IdentityField;

public class SelectorField extends IdentityField {
    private final List<SelectorItem> items;
    private Integer selectedIndex;

    public SelectorField(String id, String title, List<SelectorItem> items) {
        super(FieldType.Selector, id, title);
        this.items = items;
    }

    /** Selects the first item whose value equals the element value. */
    @Override
    protected void init(InputElement element) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getValue() != null && items.get(i).getValue().equals(element.getValue())) {
                selectedIndex = i;
                return;
            }
        }
    }

    public List<SelectorItem> getItems() {
        return items;
    }

    /** Index of the preselected item, or null for none. */
    public Integer getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}

/*
 * Contract for selector templates: load items with a listener, and mark chosen ones.
 */
package plfx.screen.input.selector;

import java.util.List;

import plfx.screen.pay.InputTemplate;

import ru.softlogic.input.model.field.selector.SelectorItem;

public interface SelectorTemplate extends InputTemplate {

    /**
     * CSS style class added to the marked item's node.
     */
    String STYLE_SELECTED = "selector-selected";

	void setItems(List<SelectorItem> items, SelectorTemplateListener listener);

    void select(List<Integer> index);
}

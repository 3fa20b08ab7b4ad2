/*
 * Callback that receives the item a user picks in a selector template.
 */
package plfx.screen.input.selector;

import ru.softlogic.input.model.field.selector.SelectorItem;

public interface SelectorTemplateListener {

	void onSelect(SelectorItem item);
}

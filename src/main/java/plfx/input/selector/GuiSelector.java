package plfx.input.selector;

import java.util.List;

/**
 * GuiFx selector
 * 
 */
public interface GuiSelector {

	/**
	 * Init
	 * @param items
	 */
	void init(List<String> items);

	/**
	 * Set selector listener
	 * @param listener
	 */
	void setSelectorListener(SelectorListener listener);

}

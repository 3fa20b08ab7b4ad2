package plfx.input.selector;

/**
 * Listener
 * 
 */
public interface SelectorListener {

	/**
	 * Selected index
	 * @param index
	 */
	void onSelect(int index);

}

package plfx.model.textfield;

/**
 * Listener for field
 * 
 */
public interface FieldListener {

	/**
	 * Field changed
	 * @param value
	 */
	void onChange(String value);

	/**
	 * Field on enter
	 * @param value
	 */
	void onEnter(String value);

}

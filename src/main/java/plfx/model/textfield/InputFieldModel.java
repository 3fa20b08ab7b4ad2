package plfx.model.textfield;

/**
 * Input field model
 * 
 */
public interface InputFieldModel {
	/**
	 * Add character to field
	 * @param ch
	 */
	void add(char ch);

	/**
	 * Remove all values in field
	 */
	void clear();

	/**
	 * Remove last character
	 */
	void clearLast();
	
	/**
	 * Value in string to field 
	 * @param value
	 */
	void setValue(String value);

	/**
	 * Fire event to all listeners
	 */
	void enter();

	/**
	 * Get value from field
	 * @return
	 */
	String getValue();

	/**
	 * Get value without prefix, postfix
	 * @return
	 */
	String getClearValue();

	/**
	 * Add listener to field
	 * @param listener
	 */
	void addListener(FieldListener listener);

}

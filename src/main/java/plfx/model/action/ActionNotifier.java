package plfx.model.action;

/**
 * Action notifier
 * 
 */
public interface ActionNotifier {

	/**
	 * Init
	 */
	void init();

	/**
	 * Notify
	 * @param action
	 */
	void notify(String action);

}

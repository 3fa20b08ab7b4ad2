/*
 * Receives every event a menu can raise, from search and help to language choice and named
 * actions.
 */
package plfx.screen.menu;

public interface MenuTemplateListener {

	void onSearchService();

	void onPaymentState();

	void onCheckCopy();

	void onOffer(String usedFile);

	void onHelp();

	void onBack();

	void onExit();

	void onSelectLang(String lang);

	void onSelectLang();

	void onNextLang();

	void onAction(String action);
}

/*
 * Callbacks of a language screen: leaving it, or choosing a language code.
 */
package plfx.screen.lang;

public interface SelectLangListener {

	void onBack();

	void onSelectLang(String lang);
}

/*
 * Template parts a language screen uses: the back button, the language buttons to fill and extra
 * stylesheets.
 */
package plfx.screen.lang;

import java.util.List;

import plfx.element.SButton;
import plfx.screen.FxScreenTemplate;

public interface SelectLangTemplate extends FxScreenTemplate {

	void addUserStylesheet(String url);

	SButton getBackButton();

	List<SButton> getLangButtons();
}

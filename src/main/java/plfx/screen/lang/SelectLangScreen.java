/*
 * Contract for a language screen: it receives a listener, the current locale and the language
 * list, and then init builds the visible choices.
 */
package plfx.screen.lang;

import java.util.Locale;

import javafx.collections.ObservableList;

import plfx.controller.lang.Lang;
import plfx.screen.Screen;

public interface SelectLangScreen extends Screen {

	void init();

	void setCurrentLocale(Locale locale);

	void setListener(SelectLangListener listener);

	void setLocales(ObservableList<Lang> langs);
}

/*
 * Contract for the search screen: setup with a listener and locale, initialisation, and showing a
 * page of result buttons.
 */
package plfx.screen.utility.search;

import java.util.List;
import java.util.Locale;

import plfx.screen.Screen;
import plfx.screen.menu.button.MenuButtonInit;

public interface SearchScreen extends Screen {
    public void init();
    public void update(List<MenuButtonInit> inits, boolean showPrev, boolean showNext);
    public int getButtonCount();
    public void setListener(SearchListener listener);
    public void setCurrentLocale(Locale locale);
}

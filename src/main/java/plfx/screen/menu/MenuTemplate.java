/*
 * Contract for a loaded menu: its five button areas, the page and language controllers found for
 * it, the group logo, extra stylesheets and the single listener for all menu events.
 */
package plfx.screen.menu;

import plfx.controller.lang.LangController;
import plfx.controller.page.PageController;
import plfx.screen.FxScreenTemplate;
import plfx.screen.menu.area.ButtonArea;

public interface MenuTemplate extends FxScreenTemplate {

	ButtonArea getHotArea();

	ButtonArea getServiceArea();

	ButtonArea getGroupArea();

	ButtonArea getMixedArea();

	ButtonArea getPrevGroupArea();

	void setGroupLogo(String image);

	void setListener(MenuTemplateListener listener);

	void addUserStylesheet(String url);

	PageController getPageController();

	LangController getLangController();
}

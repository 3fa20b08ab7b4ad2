/*
 * Contract for a language selector given current and available languages and a listener for
 * choices.
 */
package plfx.controller.lang;

import javafx.collections.ObservableList;

import plfx.screen.menu.MenuTemplateListener;

public interface LangController {

  void init(Lang lang, ObservableList<Lang> langs);

  void setListener(MenuTemplateListener listener);
}

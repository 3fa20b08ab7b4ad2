/*
 * Shared base for language selectors. init validates the current language and the list, stores
 * them, then calls the subclass's _init hook to fill its widget. Subclasses report choices through
 * notifyListeners, which forwards the language code to a single menu listener.
 */
package plfx.controller.lang;

import javafx.collections.ObservableList;

import plfx.screen.menu.MenuTemplateListener;

abstract class BaseLangController implements LangController {

  private MenuTemplateListener listener;

  protected Lang selected;
  protected ObservableList<Lang> langs;

  @Override
  public void init(Lang currLang, ObservableList<Lang> langs) {
    // The code must be exactly two lowercase Latin letters, e.g. "en"; "EN" or "eng" is rejected.
    if (currLang == null
            || currLang.getCode() == null
            || !currLang.getCode().matches("[a-z]{2}")) {
      throw new IllegalArgumentException("Current language is not set");
    }
    if (langs == null || langs.isEmpty()) {
      throw new IllegalArgumentException("Available languages count must be greater than 0");
    }
    this.selected = currLang;
    this.langs = langs;
    _init();
  }

  protected abstract void _init();

  @Override
  public void setListener(MenuTemplateListener listener) {
    if (listener == null) {
      throw new NullPointerException("LangListener is null");
    }
    this.listener = listener;
  }

  protected void notifyListeners(Lang lang) {
    if (listener != null && lang != null) {
      listener.onSelectLang(lang.getCode());
    }
  }
}

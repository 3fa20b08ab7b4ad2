package plfx.controller.page;

/**
 * Контроллеры кнопок ("<" и ">") и нумерованных кнопок
 */
public interface PageController {

  /**
   * Устанавливает количество страниц (count) и выбирает pageNo-ю
   * @param count    количество страниц
   * @param pageNo   номер страницы. должен быть в диапазоне [0..count)
   */
  void init(int count, int pageNo);

  /**
   * Registers the single page listener; a later call replaces the earlier one.
   */
  void setListener(PageListener listener);
}

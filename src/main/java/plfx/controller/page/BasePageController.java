/*
 * Shared paging state for page controllers. init validates and stores the page count and the
 * zero-based current page, then calls the subclass's reinit to redraw. Changes go to a single
 * PageListener and are skipped when none is set.
 */
package plfx.controller.page;

abstract class BasePageController implements PageController {

  private PageListener listener;

  protected int count = 1;
  protected int index = 0;

  @Override
  public void init(int pageCount, int pageNo) {

    if (pageCount < 1) {
      throw new IllegalArgumentException("Count must be positive");
    }
    // Example: with three pages, the valid numbers are 0, 1 and 2.
    if (pageNo < 0 || pageNo >= pageCount) {
      throw new IllegalArgumentException("PageNo must be in range 0.." + (pageCount - 1));
    }
    this.count = pageCount;
    this.index = pageNo;
    reinit();
  }

  protected abstract void reinit();

  @Override
  public void setListener(final PageListener listener) {
    if (listener == null) {
      throw new NullPointerException("PageListener is null");
    }
    this.listener = listener;
  }

  /**
   * Уведомляет слушателей о выборе страницы pageNo
   */
  protected void notifyListeners(int pageNo) {
    if (listener != null) {
      listener.onPage(pageNo);
    }
  }
}

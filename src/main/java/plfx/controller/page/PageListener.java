package plfx.controller.page;

/**
 * Создан для передачи в PageController
 */
public interface PageListener {

  /**
   * Receives the zero-based number of the newly selected page.
   */
  void onPage(final int index);
}

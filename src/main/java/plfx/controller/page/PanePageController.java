/*
 * Paging with Pane controls; mouse clicks on either pane go to processClick in the parent. The
 * two-argument constructor wires the handlers itself, while the no-argument form relies on FXML
 * initialize to call attach.
 */
package plfx.controller.page;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public class PanePageController extends NodePageController<Pane> implements EventHandler<MouseEvent> {

  public PanePageController() {
    super();
  }

  public PanePageController(Pane forward, Pane backward) {
    super(forward, backward);
    attach();
  }

  @Override
  protected final void attach() {
    forward.setOnMouseClicked(this);
    backward.setOnMouseClicked(this);
  }

  @Override
  public void handle(MouseEvent event) {
    processClick(event.getSource());
  }
}

/*
 * Paging with Button forward and backward controls; each button's action event goes to
 * processClick in the parent. The two-argument constructor wires the handlers itself, while the
 * no-argument form relies on FXML initialize.
 */
package plfx.controller.page;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

public class ButtonPageController extends NodePageController<Button> implements EventHandler<ActionEvent> {

  public ButtonPageController() {
    super();
  }

  public ButtonPageController(Button forward, Button backward) {
    super(forward, backward);
    attach();
  }

  @Override
  public void handle(ActionEvent event) {
    processClick(event.getSource());
  }

  @Override
  protected final void attach() {
    forward.setOnAction(this);
    backward.setOnAction(this);
  }
}

package plfx.controller.page;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;

/**
 * Этот класс предоставляет следующий функционал:
 *
 * 1) создание и добавление на {@code Pane} (в частности, HBox) десяти кнопок с номерами
 * 2) нажатие на кнопку делает выбранным ее номер
 */
public class BoxPageController extends BasePageController implements Initializable, EventHandler<ActionEvent> {

  protected static final String STYLE_CLASS_PAGE_BUTTON = "page-button";
  protected static final String STYLE_CLASS_SELECTED_BUTTON = "page-button-selected";

  @FXML
  private Pane pager;

  private final List<Button> buttons = new LinkedList<>();
  private Button selected;

  @Override
  public void initialize(URL url, ResourceBundle rb) {

    if (pager == null) {
      throw new IllegalArgumentException("Pane with fx:id='pager' is not found");
    }

    // Exactly ten buttons, labelled 1 to 10; each button's list position is its zero-based page
    // number.
    for (int i = 0; i < 10; i++) {
      Button b = new Button(Integer.toString(i + 1));
      b.setOnAction(this);
      // Lets the buttons stretch to the pager's full height.
      b.setMaxHeight(Double.MAX_VALUE);
      b.getStyleClass().add(STYLE_CLASS_PAGE_BUTTON);
      buttons.add(b);
    }
  }

  @Override
  public void reinit() {
    pager.getChildren().clear();
    // A single page shows no buttons; with more than ten pages, only the first ten are shown.
    if (count > 1) {
      for (int i = 0; i < count && i < buttons.size(); i++) {
        pager.getChildren().add(buttons.get(i));
      }
    }
    // Marks the current page's button without notifying; a page past the tenth has no button, so
    // none is marked.
    if (index < buttons.size()) {
      processButton(buttons.get(index), false);
    } else if (selected != null) {
      selected.getStyleClass().remove(STYLE_CLASS_SELECTED_BUTTON);
      selected = null;
    }
  }

  /**
   * Слушатель нажатия на кнопки с номерами
   */
  @Override
  public void handle(ActionEvent event) {
    processButton((Button) event.getSource(), true);
  }

  /**
   * Каждая такая кнопка ведет себя как RadioButton
   */
  public void processButton(Button button, boolean notify) {

    // Clicking the already selected button does nothing and sends no event.
    if (!button.equals(selected)) {
      if (selected != null) {
        selected.getStyleClass().remove(STYLE_CLASS_SELECTED_BUTTON);
      }
      button.getStyleClass().add(STYLE_CLASS_SELECTED_BUTTON);
      selected = button;
      if (notify) {
        // The listener gets the zero-based position, not the label: button "3" reports 2.
        notifyListeners(buttons.indexOf(button));
      }
    }
  }
}

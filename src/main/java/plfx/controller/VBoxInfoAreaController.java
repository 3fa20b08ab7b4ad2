/*
 * Renders input elements as title and value label pairs inside a VBox injected from FXML, choosing
 * the layout by how many elements there are. initialize checks the injection, and each show call
 * rebuilds the VBox from scratch. Pairs are stacked vertically for up to four elements and placed
 * side by side for five or more, with one style class per size tier.
 */
package plfx.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Supplier;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import ru.softlogic.input.model.InputElement;

public class VBoxInfoAreaController extends BaseInfoAreaController implements Initializable {

  private static final String STYLE_CLASS_BIG_ITEM = "big-item";
  private static final String STYLE_CLASS_MEDIUM_ITEM = "medium-item";
  private static final String STYLE_CLASS_LITTLE_ITEM = "little-item";

  private static final String STYLE_CLASS_TITLE = "title-label";
  private static final String STYLE_CLASS_VALUE = "value-label";

  @FXML
  private VBox base;

  @Override
  public void show(List<InputElement> elements) {
    // Example: two elements get the big-item class in vertical boxes, four get medium-item, and
    // five or more get little-item in horizontal boxes. An empty list takes the first branch and
    // only clears the base.
    if (elements.size() < 3) {
      fill(new VBoxSupplier(), elements, STYLE_CLASS_BIG_ITEM);
    } else if (elements.size() < 5) {
      fill(new VBoxSupplier(), elements, STYLE_CLASS_MEDIUM_ITEM);
    } else {
      fill(new HBoxSupplier(), elements, STYLE_CLASS_LITTLE_ITEM);
    }
  }

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    if (base == null) {
      throw new IllegalArgumentException("VBox with fx:id='base' is not found");
    }
  }

  // private methods

  private void fill(Supplier<? extends Pane> supplier,
                    List<InputElement> elements,
                    String styleClass) {

    // Clearing first means each call replaces the previous content instead of appending to it.
    base.getChildren().clear();
    for (InputElement ie : elements) {
      Label title = createLabel(ie.getKeyTitle(), 1800, STYLE_CLASS_TITLE);
      Label value = createLabel(ie.getValueTitle(), 2000, STYLE_CLASS_VALUE);
      // The supplier creates a fresh container for each element, so no container node is added to
      // the scene twice.
      Pane container = supplier.get();
      container.getStyleClass().add(styleClass);
      container.getChildren().add(title);
      container.getChildren().add(value);
      base.getChildren().add(container);
    }
  }

  private Label createLabel(String title, int prefWidth, String styleClass) {
    Label l = new Label(title);
    l.setPrefWidth(prefWidth);
    l.getStyleClass().add(styleClass);
    return l;
  }

  // private classes

  private class VBoxSupplier implements Supplier<VBox> {

    @Override
    public VBox get() {
      VBox b = new VBox();
      b.setAlignment(Pos.CENTER);
      return b;
    }
  }

  private class HBoxSupplier implements Supplier<HBox> {

    @Override
    public HBox get() {
      HBox b = new HBox();
      b.setAlignment(Pos.CENTER);
      return b;
    }
  }
}

package plfx.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

/**
 * Будет рабоать если:
 *
 * 1) узел ImageView находится в контейнере {@code Pane} (любом: VBox, HBox или AnchorPane)
 * 2) этот контейнер имеет в файле *.fxml атрибут fx:id="imagePane"
 * 3) imageView имеет в файле *.fxml атрибут fx:id="imageView"
 * 4) imagePane это прямой родитель imageView
 *
 */
public class ResizedImageView implements Initializable {

  @FXML
  private ImageView imageView;
  @FXML
  private Pane imagePane;

  @Override
  public void initialize(URL url, ResourceBundle rb) {
    // If any of the documented conditions fails, the view is left unbound and keeps its own size.
    if (imageView != null
            && imagePane != null
            && imagePane == imageView.getParent()) {
      // While bound, the fit sizes follow the pane on every resize and cannot be set directly.
      imageView.fitHeightProperty().bind(imagePane.heightProperty());
      imageView.fitWidthProperty().bind(imagePane.widthProperty());
    }
  }

}

/*
 * Keeps a small always-on-top utility window that appears while the parent stage is iconified and
 * restores the parent on demand. Pressing the pane's "#maximize" button or closing the window
 * de-iconifies the parent, and that change hides the window again through the iconified listener.
 */
package plfx.screen.utility.maximize;

import java.util.Objects;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class MaximizeScreen {

    private final Stage stage;

    public MaximizeScreen(Pane pane, Stage parent) {
        Objects.requireNonNull(pane, "pane");
        Objects.requireNonNull(parent, "parent");
        
        stage = new Stage();
        stage.initStyle(StageStyle.UTILITY);
        stage.setScene(new Scene(pane));
        stage.setAlwaysOnTop(true);
        stage.setResizable(false);
        stage.setMaximized(false);
        stage.setTitle("Press for restore ATM");

        // The pane must contain a Button with id "maximize"; otherwise the cast or setOnAction
        // call fails.
        Button button = (Button)pane.lookup("#maximize");
        button.setOnAction(event -> parent.setIconified(false));

        // Show and hide follow the parent's iconified state only, so nothing else needs to call
        // them.
        parent.iconifiedProperty().addListener((observable, oldValue, newValue) -> {
            if (Boolean.TRUE.equals(newValue)) {
                stage.show();
            } else {
                stage.hide();
            }
        });
        
        // Closing restores the parent instead of leaving it minimised with no way back.
        stage.setOnCloseRequest(event -> parent.setIconified(false));
    }
    
}

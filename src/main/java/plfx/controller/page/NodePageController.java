package plfx.controller.page;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;

/**
 * Implements previous and next paging over any two nodes, keeping the zero-based index within 0 to
 * count-1. The nodes come either from FXML, where initialize checks and hides them, or from a
 * constructor, whose subclasses then call attach to wire events. reinit shows the nodes only when
 * there is more than one page.
 */
public abstract class NodePageController<T extends Node> extends BasePageController implements Initializable {

    // forward и backward - это кнопки ("<" и ">")
    @FXML
    protected T forward;
    @FXML
    protected T backward;

    public NodePageController() {
        super();
    }

    public NodePageController(T forward, T backward) {
        check(forward, backward);
        this.forward = forward;
        this.backward = backward;
    }

    @Override
    protected void reinit() {
        // Example: count 3 with index 0 shows both nodes, disables backward and enables forward;
        // count 1 hides both.
        forward.setVisible(count > 1);
        backward.setVisible(count > 1);
        backward.setDisable(index == 0);
        forward.setDisable(index == count - 1);
    }

    /**
     * Регистрирует слушателя на кнопках
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        check(forward, backward);
        forward.setVisible(false);
        backward.setVisible(false);
        attach();
    }

    /**
     * Обработчик кнопок ("<" и ">")
     */
    protected void processClick(Object object) {
        if (forward.equals(object)) {
            if (index < count - 1) {
                index++;
            }
        } else {
            if (index > 0) {
                index--;
            }

        }
        forward.setDisable(index == count - 1);
        backward.setDisable(index == 0);
        // Listeners are notified even when the index was already at a bound and did not change.
        notifyListeners(index);
    }

    //========================================================================================================
    // private methods
    //========================================================================================================

    private void check(Node forward, Node backward) {
        if (forward == null) {
            throw new IllegalArgumentException("Button with fx:id='forward' is not found");
        }
        if (backward == null) {
            throw new IllegalArgumentException("Button with fx:id='backward' is not found");
        }
    }

    protected abstract void attach();
}

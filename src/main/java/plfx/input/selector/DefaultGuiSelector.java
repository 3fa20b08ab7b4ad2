/*
 * Rebuilds selectorPane as one button per title, keeping the items' order. A tap moves the
 * "selector-selected" class onto the tapped button and reports its zero-based index to the current
 * listener.
 */
package plfx.input.selector;

import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;

/**
 * Selector control of the popup: one button per item title in selectorPane; a tap marks the
 * button "selector-selected" and reports its index.
 */
public class DefaultGuiSelector implements GuiSelector {

    @FXML
    private Pane selectorPane;

    private SelectorListener listener;

    @Override
    public void init(List<String> items) {
        // Clearing the pane first means a repeated init replaces the old buttons instead of adding
        // to them.
        selectorPane.getChildren().clear();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            Button b = new Button(items.get(i));
            b.getStyleClass().add("selector-item");
            b.setOnAction(e -> {
                // All children of the pane are selector buttons, so clearing the class from every
                // one leaves at most one selected.
                selectorPane.getChildren().forEach(n -> n.getStyleClass().remove("selector-selected"));
                b.getStyleClass().add("selector-selected");
                // The listener is read at click time, so one set after init still receives the
                // taps.
                if (listener != null) {
                    listener.onSelect(index);
                }
            });
            selectorPane.getChildren().add(b);
        }
    }

    @Override
    public void setSelectorListener(SelectorListener listener) {
        this.listener = listener;
    }
}

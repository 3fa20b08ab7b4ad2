/*
 * Places a pane on one fixed shell layer and returns its control.
 */
package plfx.shell;

import javafx.scene.layout.Pane;

public interface ShellLayer {
    public ShellControl show(Pane pane);
}

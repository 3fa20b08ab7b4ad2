/*
 * Shows or hides one layer binding and exposes its visibility state.
 */
package plfx.shell;

import javafx.beans.property.ReadOnlyBooleanProperty;

public interface ShellControl {
    public void show();
    public void hide();
    public ReadOnlyBooleanProperty visibleProperty();
}

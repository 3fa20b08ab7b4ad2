/*
 * Callback a menu button invokes when it is clicked.
 */
package plfx.screen.menu.button;

public interface ActionListener {
    void onAction();
}

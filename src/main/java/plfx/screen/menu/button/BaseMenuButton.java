/*
 * Shared base for menu buttons: keeps the click listener, swaps one stylesheet at a time on a
 * parent, and supplies no-op tag and comment handling with a null tag size.
 */
package plfx.screen.menu.button;

import java.net.URL;

import javafx.scene.Parent;

import plfx.AudioPlayerFx;

abstract class BaseMenuButton implements MenuButton {

    private String lastCss;
    private ActionListener listener;

    @Override
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the stylesheet this method added last before adding the new one, so at most one
     * stays; a null css only removes it.
     */
    protected void _setStyleSheet(URL css, Parent parent) {
        if (lastCss != null)
            parent.getStylesheets().remove(lastCss);
        if (css != null) {
            lastCss = css.toExternalForm();
            parent.getStylesheets().add(lastCss);
        } else
            lastCss = null;
    }

    protected void _doClick() {
        AudioPlayerFx.getInstance().play("_click.mp3");
        if (listener != null)
            listener.onAction();
    }

    @Override
    public void setTag(String path) {

    }

    @Override
    public String getTagSize() {
        return null;
    }

    @Override
    public void setComm(String comm) {
    }
}

/*
 * Operations the button areas use to configure one menu button, whatever control it wraps.
 */
package plfx.screen.menu.button;

import javafx.scene.Parent;

import plfx.msg.MessageTemplate;

public interface MenuButton extends MessageTemplate {

    /**
     * Tag size keys: a button's getTagSize picks one, and default is the fallback key in a tag
     * map.
     */
    String TAG_KEY_XS = "_XS";
    String TAG_KEY_S = "_S";
    String TAG_KEY_DEFAULT = "default";
    String TAG_KEY_L = "_L";
    String TAG_KEY_XL = "_XL";

    void setListener(ActionListener listener);

    void resetStyles();

    void addStyleClass(String style);

    void setLogo(String path);

    void setHint(String text);

    void setLocked(boolean locked);

    void setVisible(boolean visible);

    Parent getParent();

    void setTag(String path);

    String getTagSize();

    void setComm(String comm);

}

/*
 * Describes an identified display region that can be shown, filled with one node and measured.
 */
package plfx.adv.depr;

import javafx.scene.Node;

public interface Area {

    String getId();

    void setVisible(boolean val);

    void setNode(Node node);

    double getWidth();

    double getHeight();

}

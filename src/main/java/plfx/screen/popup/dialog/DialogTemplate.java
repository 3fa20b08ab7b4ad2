/*
 * Gives access to a dialog screen's title, message and identification labels, its action buttons
 * and its root pane, and lets callers set a style string.
 */
package plfx.screen.popup.dialog;

import java.util.List;

import javafx.scene.layout.Pane;

import plfx.element.SButton;
import plfx.element.SLabel;
import plfx.screen.FxScreenTemplate;

public interface DialogTemplate extends FxScreenTemplate {

    SLabel getTitleLabel();

    SLabel getMessageLabel();

    SLabel getIdentificationLabel();

    List<? extends SButton> getActionButtons();

    
    void setStyle(String style);
    
    Pane getDialogNode();
}

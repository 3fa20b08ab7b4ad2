/*
 * Binds the default dialog view, "dialog.default" with the "skin_dlg" bundle. init looks up three
 * labels and the optional dialogPane, using the root pane when dialogPane is absent. It then
 * collects numbered buttons until the first gap. setStyle keeps exactly one style class of its own
 * on the dialog node by removing the previous one.
 */
package plfx.screen.popup.dialog;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.layout.Pane;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.element.SLabel;
import plfx.screen.BaseFxScreenTemplate;

/**
 * Dialog template by default: labels titleLabel, messageLabel and identificationLabel, buttons
 * button0, button1... up to the first gap, and dialogPane, which carries the dialog style.
 */
public class DefaultDialogTemplate extends BaseFxScreenTemplate implements DialogTemplate {

    private SLabel titleLabel;
    private SLabel messageLabel;
    private SLabel identificationLabel;
    private final List<SButton> actionButtons = new ArrayList<>();
    /**
     * This is the node that receives the style class.
     */
    private Pane dialogNode;
    /**
     * The last style applied is kept so the next setStyle can remove it.
     */
    private String style;

    public DefaultDialogTemplate() {
        super("dialog.default", "skin_dlg");
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        titleLabel = searchScreenLabel("titleLabel", true);
        messageLabel = searchScreenLabel("messageLabel", true);
        identificationLabel = searchScreenLabel("identificationLabel", true);
        // With false, the lookup can return null, and the root pane then carries the style.
        dialogNode = searchPane("dialogPane", false);
        if (dialogNode == null) {
            dialogNode = rootPane;
        }
        // Clearing first keeps a repeated init from listing the buttons twice.
        actionButtons.clear();
        // The lookup stops at the first missing index. With button0, button1 and button3, only two
        // buttons are collected.
        for (SButton sb; (sb = searchButton("button" + actionButtons.size(), false)) != null;) {
            actionButtons.add(sb);
        }
    }

    @Override
    public SLabel getTitleLabel() {
        return titleLabel;
    }

    @Override
    public SLabel getMessageLabel() {
        return messageLabel;
    }

    @Override
    public SLabel getIdentificationLabel() {
        return identificationLabel;
    }

    @Override
    public List<? extends SButton> getActionButtons() {
        return actionButtons;
    }

    @Override
    public void setStyle(String style) {
        // Setting the same style twice removes it and adds it back once, so it is never doubled.
        if (this.style != null) {
            dialogNode.getStyleClass().remove(this.style);
        }
        this.style = style;
        dialogNode.getStyleClass().add(style);
    }

    @Override
    public Pane getDialogNode() {
        return dialogNode;
    }
}

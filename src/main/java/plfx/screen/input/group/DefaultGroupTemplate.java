/*
 * Default template for group input screens: after the base init it pairs "elementTitleN" labels
 * with "elementContentN" panes into titled areas, one per field slot. It offers the letter
 * keyboard controller from its FXML and has no help display or error label.
 */
package plfx.screen.input.group;

import java.util.LinkedList;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;

import plfx.element.FxInitException;
import plfx.element.SLabel;
import plfx.element.SimpleTitledArea;
import plfx.element.TitledArea;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.screen.pay.InputTemplateImpl;

public class DefaultGroupTemplate extends InputTemplateImpl implements GroupTemplate {

    /**
     * Injected by the FXML loader; stays null if the loaded FXML supplies no matching keyboard.
     */
    @FXML
    private LetterKeyboard keyboardController;

    protected final List<TitledArea> titledAreas = new LinkedList<>();

    public DefaultGroupTemplate(String screenId, String bundleId) {
        super(screenId, bundleId);
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        // Scans slots 0 to 14 and stops at the first slot missing its label or pane. Areas
        // therefore run without gaps from slot 0: if slot 2 is missing, only slots 0 and 1 are
        // used, even when slot 3 exists.
        for (int i = 0; i < 15; i++) {
            Label label = searchLabel("elementTitle" + i);
            BorderPane pane = searchBorderPane("elementContent" + i);
            if (label == null || pane == null) {
                break;
            }
            titledAreas.add(new SimpleTitledArea(label, pane));
        }
    }

    @Override
    public List<TitledArea> getTitledAreas() {
        return titledAreas;
    }

    @Override
    public void setHelp(String help) {

    }

    @Override
    public SLabel getErrorLabel() {
        return null;
    }

    @Override
    public LetterKeyboard getLetterKeyboard() {
        return keyboardController;
    }

}

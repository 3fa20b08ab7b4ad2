/*
 * Default search template: after FXML loading, init finds the back, prev and next buttons and
 * collects menu buttons "service0", "service1" and so on into a list button area. update switches
 * between the help message, the not-found message and the result buttons. Stylesheets added
 * through addUserStylesheet also add their style names to the set the button area uses.
 */
package plfx.screen.utility.search;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.screen.BaseFxScreenTemplate;
import plfx.screen.menu.StyleExtractor;
import plfx.screen.menu.area.ButtonArea;
import plfx.screen.menu.area.ListButtonArea;
import plfx.screen.menu.button.MenuButton;
import plfx.screen.menu.button.MenuButtonInit;

class DefaultSearchTemplate extends BaseFxScreenTemplate implements SearchTemplate {
    @FXML
    private LetterKeyboard keyboardController;
    @FXML
    private Label requestLabel;
    @FXML
    private Label helpLabel;
    @FXML
    private Label notfoundLabel;
    @FXML
    private Pane buttonPane;

    private SButton backBtn;
    private SButton prevBtn;
    private SButton nextBtn;

    private final List<MenuButton> buttons;
    private final ButtonArea area;
    /**
     * Shared with the button area, so styles added later are visible to it.
     */
    private final Set<String> styles = new HashSet<>();

    public DefaultSearchTemplate() {
        super("screen.search", "skin");
        buttons = new LinkedList<>();
        // The area wraps the same list that init fills, so it is empty until init runs.
        area = new ListButtonArea(buttons, "default-mixed", styles);
    }

    @Override
    public void init() throws FxInitException {
        // Base init must run first so that the button lookups below can find the loaded nodes.
        super.init();
        backBtn = searchButton("backButton");
        prevBtn = searchButton("browsePrevButton");
        nextBtn = searchButton("browseNextButton");
        // Buttons are collected from the loaded template, so this needs FXML loaded first.
        fill(buttons, "service");
    }

    @Override
    public ButtonArea getButtonArea() {
        return area;
    }

    @Override
    public Label getRequestLabel() {
        return requestLabel;
    }

    @Override
    public SButton getBackButton() {
        return backBtn;
    }

    public Pane getButtonPane() {
        return buttonPane;
    }

    private void fill(List<MenuButton> list, String prefix) throws FxInitException {
        // Stops at the first missing index, so with service0 to service7 present and service8
        // absent the list holds 8 buttons; at most 50 are taken.
        for (int i = 0; i < 50; i++) {
            MenuButton mb = searchMenuButton(prefix + i, prefix);
            if (mb == null) {
                break;
            }
            list.add(mb);
        }
    }

    @Override
    public SButton getPrevButton() {
        return prevBtn;
    }

    @Override
    public SButton getNextButton() {
        return nextBtn;
    }

    @Override
    public LetterKeyboard getLetterKeyboard() {
        return keyboardController;
    }

    @Override
    public void update(List<MenuButtonInit> inits, boolean showPrev, boolean showNext) {
        // Everything is hidden first so each case below shows only its own elements.
        getButtonPane().setVisible(false);
        helpLabel.setVisible(false);
        notfoundLabel.setVisible(false);
        getPrevButton().setVisible(false);
        getNextButton().setVisible(false);
        // Null means no search has run, so help is shown; an empty list means no matches.
        if (inits == null) {
            helpLabel.setVisible(true);
        } else if (inits.isEmpty()) {
            notfoundLabel.setVisible(true);
        } else {
            // More results than buttons is rejected rather than cut off.
            if (inits.size() > getButtonArea().getCapacity()) {
                throw new IllegalArgumentException("Inits size must be less or equal: " + inits);
            }

            getPrevButton().setVisible(true);
            getNextButton().setVisible(true);
            // Both browse buttons stay visible with results and are only disabled when no page
            // exists that way.
            getPrevButton().setDisable(!showPrev);
            getNextButton().setDisable(!showNext);
            getButtonArea().fill(inits);
            getButtonPane().setVisible(true);            
        }
    }

    @Override
    public void addUserStylesheet(String url) {
        // Style names are collected before the sheet is added to the pane.
        styles.addAll(StyleExtractor.extractStyles(url));
        getPane().getStylesheets().add(url);
    }
}

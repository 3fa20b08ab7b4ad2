/*
 * Template contract the search screen drives: access to the keyboard, label and buttons, rendering
 * of a result page, and stylesheets.
 */
package plfx.screen.utility.search;

import java.util.List;

import javafx.scene.control.Label;

import plfx.element.SButton;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.screen.FxScreenTemplate;
import plfx.screen.menu.area.ButtonArea;
import plfx.screen.menu.button.MenuButtonInit;

public interface SearchTemplate extends FxScreenTemplate {
    public ButtonArea getButtonArea();
    public LetterKeyboard getLetterKeyboard();
    public void update(List<MenuButtonInit> inits, boolean showPrev, boolean showNext);
    public SButton getBackButton();
    public SButton getPrevButton();
    public SButton getNextButton();
    public Label getRequestLabel();
    
    /**
     * Takes a stylesheet URL in external form and adds it to the template's pane.
     */
    public void addUserStylesheet(String url);
}

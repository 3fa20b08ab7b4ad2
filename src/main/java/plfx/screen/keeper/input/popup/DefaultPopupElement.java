package plfx.screen.keeper.input.popup;

import javafx.fxml.FXML;

import plfx.element.FxInitException;
import plfx.element.SimpleTitledArea;
import plfx.element.TitledArea;
import plfx.input.calendar.GuiCalendar;
import plfx.input.keyboard.digital.DigitalKeyboard;
import plfx.input.keyboard.letter.LetterKeyboard;
import plfx.input.selector.GuiSelector;
import plfx.screen.pay.InputTemplateImpl;

/**
 * FXML controller of every popup element view. The view holds the titled area (elementTitle,
 * elementContent), back and next buttons and one of the fx:includes letterKeyboard,
 * digitalKeyboard, calendar or selector; the getters of the others return null.
 */
public class DefaultPopupElement extends InputTemplateImpl implements PopupLetterElement,
        PopupDigitalElement, PopupDatelElement, PopupSelectorElement, PopupAutoCompleteElement {

    @FXML
    private LetterKeyboard letterKeyboardController;
    @FXML
    private DigitalKeyboard digitalKeyboardController;
    @FXML
    private GuiCalendar calendarController;
    @FXML
    private GuiSelector selectorController;

    private TitledArea titledArea;

    public DefaultPopupElement() {
        super("screen.pay.popup", "skin");
    }

    @Override
    public void init() throws FxInitException {
        super.init();
        titledArea = new SimpleTitledArea(searchLabel("elementTitle"), searchBorderPane("elementContent"));
    }

    @Override
    public TitledArea getTitledArea() {
        return titledArea;
    }

    @Override
    public LetterKeyboard getLetterKeyboard() {
        return letterKeyboardController;
    }

    @Override
    public DigitalKeyboard getDigitalrKeyboard() {
        return digitalKeyboardController;
    }

    @Override
    public GuiCalendar getGuiCalendar() {
        return calendarController;
    }

    @Override
    public GuiSelector getGuiSelector() {
        return selectorController;
    }

    /**
     * Shows or hides the element's view too, so only the current field's element is on screen.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        rootPane.setVisible(visible);
    }
}

/*
 * Maps a list of initializers onto a fixed set of existing buttons, one per slot in order. fill
 * hides every button, then sets up each slot that has an initializer: listener, lock state, style
 * class, logo image, size-specific tag image and comment text. Image paths are resolved against
 * the skin image folder through Locator. A style class that is not in the allowed set is replaced
 * by the default class.
 */
package plfx.screen.menu.area;

import java.util.List;
import java.util.Map;
import java.util.Set;

import plfx.GuiNotifier;
import plfx.screen.menu.button.MenuButton;
import plfx.screen.menu.button.MenuButtonInit;
import plfx.util.Locator;

/**
 * Реализация для предопределенного списка кнопок, которые
 * отображаются по фиксированным слотам
 */
public class ListButtonArea implements ButtonArea {

    private List<MenuButton> buttons;
    private List<MenuButtonInit> inits;
    private String defaultStyleClass;
    private Set<String> styles;

    public ListButtonArea(List<MenuButton> mbList, String defaultStyleClassName, Set<String> styles) {
        if (mbList == null)
            throw new NullPointerException("List");
        if (defaultStyleClassName == null)
            throw new NullPointerException("DefaultStyleClass");
        if (styles == null)
            throw new NullPointerException("Styles");
        buttons = mbList;
        this.defaultStyleClass = defaultStyleClassName;
        this.styles = styles;
    }

    @Override
    public int getCapacity() {
        return buttons.size();
    }

    @Override
    public void fill(List<MenuButtonInit> inits) {
        if (inits == null)
            throw new NullPointerException("Inits");
        this.inits = inits;

        // Hiding everything first keeps slots from an earlier, longer fill off screen; with 5
        // buttons and 3 inits, slots 3 and 4 end hidden.
        for (MenuButton mb : buttons) mb.setVisible(false);

        // Inits beyond the slot count are kept in the field but never shown, so 7 inits on 5
        // buttons show only the first 5.
        for (int i = 0; i < buttons.size() && i < inits.size(); i++) {
            MenuButtonInit mbi = inits.get(i);
            MenuButton mb = buttons.get(i);

            mb.setListener(mbi.getListener());
            mb.setVisible(true);
            mb.setLocked(mbi.isDisable());
            // Styles are reset before adding so classes from an earlier fill do not pile up.
            // setLogo runs afterwards because it may add a no-image class that a reset would wipe.
            mb.resetStyles();

            if (styles.contains(mbi.getStyleClass()))
                mb.addStyleClass(mbi.getStyleClass());
            else {
                if (mbi.getStyleClass() != null && !mbi.getStyleClass().isEmpty())
                    GuiNotifier.notifyProblemOnce("Button style " + mbi.getStyleClass() + " is not found");
                mb.addStyleClass(defaultStyleClass);
            }
            mb.setLogo(processImagePath(mbi.getLogo()));
            mb.setTag(processTagImagePath(mbi, mb.getTagSize()));

            mb.setComm(mbi.getComm());
        }
    }

    private String processImagePath(String path) {
        return path != null && !path.isEmpty() ? Locator.getPath("/gui/skin/{name}/img/" + path) : null;
    }

    /**
     * Picks the tag image for the button's size key and falls back to the default key; for tags
     * {default: a.png} and size _S, the _S lookup gives null, so a.png is used.
     */
    private String processTagImagePath(MenuButtonInit mbi, String size) {
        Map<String, String> tags = mbi.getTag();
        if (tags == null || tags.isEmpty())
            return null;

        String res = processImagePath(tags.get(size));
        if (res == null)
            res = processImagePath(tags.get(MenuButton.TAG_KEY_DEFAULT));

        return res;
    }

    @Override
    public List<MenuButtonInit> getInits() {
        return inits;
    }
}

/*
 * Area with no slots: capacity is zero, fill discards its input and getInits always returns null.
 */
package plfx.screen.menu.area;

import java.util.List;

import plfx.screen.menu.button.MenuButtonInit;

public class VoidButtonArea implements ButtonArea {
    @Override
    public int getCapacity() {
        return 0;
    }

    @Override
    public void fill(List<MenuButtonInit> inits) {
        // Набор инициализаций будет проигнорен!!!
    }

    @Override
    public List<MenuButtonInit> getInits() {
        return null;
    }
}

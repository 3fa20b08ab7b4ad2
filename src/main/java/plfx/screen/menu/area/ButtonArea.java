/*
 * Contract for a region holding menu button initializers up to a capacity.
 */
package plfx.screen.menu.area;

import java.util.List;

import plfx.screen.menu.button.MenuButtonInit;

public interface ButtonArea {
    int getCapacity();

    void fill(List<MenuButtonInit> inits);

    List<MenuButtonInit> getInits();
}

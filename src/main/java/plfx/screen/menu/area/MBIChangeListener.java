/*
 * Callback receiving the initializer list whenever an area is filled.
 */
package plfx.screen.menu.area;

import java.util.List;

import plfx.screen.menu.button.MenuButtonInit;

public interface MBIChangeListener {
    void onChange(List<MenuButtonInit> inits);
}

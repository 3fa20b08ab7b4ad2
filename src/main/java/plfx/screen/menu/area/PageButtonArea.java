/*
 * Area whose capacity is a fixed page size; fill only stores the list, without trimming it to that
 * size or rendering anything.
 */
package plfx.screen.menu.area;

import java.util.List;

import plfx.screen.menu.button.MenuButtonInit;

public class PageButtonArea implements ButtonArea {

    List<MenuButtonInit> inits;
    int pageSize;

    public PageButtonArea(int itemsCount) {
        pageSize = itemsCount;
    }

    @Override
    public int getCapacity() {
        return pageSize;
    }

    @Override
    public void fill(List<MenuButtonInit> inits) {
        this.inits = inits;
    }

    @Override
    public List<MenuButtonInit> getInits() {
        return inits;
    }
}

/*
 * Unbounded area that only stores the given initializer list and hands that same list to an
 * optional change listener, leaving any rendering to whoever listens.
 */
package plfx.screen.menu.area;

import java.util.List;

import plfx.screen.menu.button.MenuButtonInit;

public class InfiniteButtonArea implements ButtonArea {

    List<MenuButtonInit> inits;
    MBIChangeListener listener;

    public InfiniteButtonArea(MBIChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCapacity() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void fill(List<MenuButtonInit> inits) {
        this.inits = inits;

        // A null listener just skips notification.
        if (listener != null)
            listener.onChange(inits);
    }

    @Override
    public List<MenuButtonInit> getInits() {
        return inits;
    }
}

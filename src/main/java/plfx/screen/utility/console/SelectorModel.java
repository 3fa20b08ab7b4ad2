/*
 * Holds a selector's state: a list of titled Items, the index of the selected one, and a disabled
 * flag. Each Item can carry a Runnable that makeAction runs. Fields are final, but the list is
 * kept as passed in.
 */
package plfx.screen.utility.console;

import java.util.List;

public class SelectorModel {

    private final List<Item> items;
    /**
     * Index into items. The one-argument constructor sets it to 0, and no range check is made
     * anywhere.
     */
    private final int selectedItem;
    private final boolean disabled;

    public SelectorModel(List<Item> items) {
        this(items, 0, false);
    }

    public SelectorModel(List<Item> items, int selectedItem, boolean disabled) {
        this.items = items;
        this.selectedItem = selectedItem;
        this.disabled = disabled;
    }

    public List<Item> getItems() {
        return items;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public static class Item {

        private final String title;
        private final Runnable itemAction;

        public Item(String title) {
            this(title, null);
        }

        public Item(String title, Runnable itemAction) {
            this.title = title;
            this.itemAction = itemAction;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            return title;
        }

        /**
         * Does nothing for an Item built with the title-only constructor, because its action is
         * null.
         */
        public void makeAction() {
            if (itemAction != null) {
                itemAction.run();
            }
        }
    }
}

/*
 * Contract for the cash tab of the console. Callers push selector and table models for stores and
 * boxes, register a Listener for user actions, and address single buttons by the BTN_ ids through
 * setButtonState from ConsoleModule.
 */
package plfx.screen.utility.console;

public interface CashModule extends ConsoleModule {
    void setStores(SelectorModel stores);
    void setBoxes(SelectorModel boxes);
    void setStoreContent(TableModel content);
    void setBoxContent(TableModel content, String boxName, String boxTotal);
    void setListener(Listener listener);

    interface Listener {
        void onCoinMoneyCollection();
        void onCashMoneyCollection();
        void onRefillSelected();
        void onCollectSelected();
        void onAllCollectSelected();
        void onEmptySelected();
    }

    /**
     * Ids passed as buttonId to setButtonState; emptying has two separate ids.
     */
    int BTN_NOTE_COLLECTION = 1;
    int BTN_COIN_COLLECTION = 2;
    int BTN_REFILL_SELECTED = 3;
    int BTN_COLLECT_SELECTED = 4;
    int BTN_EMPTY_SELECTED1 = 5;
    int BTN_EMPTY_SELECTED2 = 6;
    int BTN_ALL_COLLECT_SELECTED = 7;

}

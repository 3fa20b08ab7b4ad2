/*
 * Do-nothing CashModule.Listener, so a subclass overrides only the callbacks it needs and the
 * others stay empty.
 */
package plfx.screen.utility.console;

class CashModuleAdapter implements CashModule.Listener {
    @Override
    public void onCoinMoneyCollection() {}
    @Override
    public void onCashMoneyCollection() {}
    @Override
    public void onRefillSelected() {}
    @Override
    public void onCollectSelected() {}
    @Override
    public void onEmptySelected() {}
    @Override
    public void onAllCollectSelected() {}
}

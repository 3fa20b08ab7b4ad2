/*
 * Screen that groups the console tabs and hands out one module interface per tab, alongside an
 * init method.
 */
package plfx.screen.utility.console;

import plfx.screen.Screen;

public interface ConsoleScreen extends Screen {
    void init();
    MainModule getMainModule();
    CashModule getCashStoreModule();
    LogModule getLogModule();
    CollectionModule getCollectionModule();
    CvdModule getCvdModule();
    KkmModule getKkmModule();
    ModemModule getModemModule();
    QueueModule getQueueModule();
    InfoModule getInfoModule();
}

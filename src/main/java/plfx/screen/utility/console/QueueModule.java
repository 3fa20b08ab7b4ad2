/*
 * Console module that accepts a list of FinancialQueueItem entries through a single setter.
 */
package plfx.screen.utility.console;

import java.util.List;

public interface QueueModule extends ConsoleModule {

    void setFinancialQueueItems(List<FinancialQueueItem> items);
}

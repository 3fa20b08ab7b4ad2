/*
 * Collections tab contract: it takes a table of collections and reports requests for them to a
 * Listener.
 */
package plfx.screen.utility.console;

public interface CollectionModule extends ConsoleModule {
    void setCollections(TableModel collections);
    void setListener(Listener listener);

    interface Listener {
        void onCollectionsRequest();
    }
}

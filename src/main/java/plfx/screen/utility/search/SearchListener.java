/*
 * Callbacks a search screen sends: request text, exit, page browsing and adding a service.
 */
package plfx.screen.utility.search;

public interface SearchListener {

    public void onRequest(String value);

    public void onExit();

    public void onBrowseNext();

    public void onBrowsePrev();

    public void onAddService();
}

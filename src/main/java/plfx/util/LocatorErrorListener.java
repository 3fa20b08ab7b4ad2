/*
 * Receives Locator's report of a missing resource: the requested path and the resolved path.
 */
package plfx.util;

public interface LocatorErrorListener {
    void onMissingResource(String id, String path);
}

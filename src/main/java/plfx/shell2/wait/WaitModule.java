/*
 * Shows a wait indicator for an id and returns its handle.
 */
package plfx.shell2.wait;

public interface WaitModule {
    WaitControl show(String waitId);
}

/*
 * Handle for a shown wait indicator; close dismisses it.
 */
package plfx.shell2.wait;

public interface WaitControl {

    void close();
}

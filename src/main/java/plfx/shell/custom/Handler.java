/*
 * Lets the caller close a shown custom screen early.
 */
package plfx.shell.custom;

public interface Handler {
    public void close();
}

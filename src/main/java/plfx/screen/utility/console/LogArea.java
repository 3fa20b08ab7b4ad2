/*
 * Abstracts a text log that can be appended to, trimmed from the start, and cleared.
 */
package plfx.screen.utility.console;

public interface LogArea {

    void append(String string);

    void remove(int len);

    void clear();
}

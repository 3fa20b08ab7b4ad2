/*
 * Creates a configured Shell from properties, failing with ShellCreateException.
 */
package plfx.shell;

import java.util.Properties;

import plfx.screen.ShellCreateException;

public interface ShellFactory {
    public Shell create(Properties prop) throws ShellCreateException;
}

/*
 * Creates a common screen for a screen id from properties, throwing when creation fails.
 */
package plfx.screen;

import java.util.Properties;

public interface CommonScreenFactory {
    public CommonScreen create(String screenId, Properties properties) throws ScreenCreateException;
}

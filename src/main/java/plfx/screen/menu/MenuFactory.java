/*
 * Builds a menu template for a menu path from its descriptor properties.
 */
package plfx.screen.menu;

import java.util.Properties;

import plfx.screen.TemplateCreateException;

public interface MenuFactory {

	MenuTemplate create(String path, Properties prop) throws TemplateCreateException;
}

/*
 * Package-private interface that adds nothing to FxScreenTemplate.
 */
package plfx.screen.utility.console;

import plfx.screen.FxScreenTemplate;

interface ConsoleTemplate extends FxScreenTemplate {

}

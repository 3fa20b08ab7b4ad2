/*
 * Screen template contract for the lock screen that also supplies its digital keyboard.
 */
package plfx.screen.utility.lock;

import plfx.input.keyboard.digital.DigitalKeyboard;
import plfx.screen.FxScreenTemplate;

public interface LockTemplate extends FxScreenTemplate {
    public DigitalKeyboard getDigitalKeyboard();
}

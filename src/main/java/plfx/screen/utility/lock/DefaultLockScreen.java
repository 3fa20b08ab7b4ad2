/*
 * Wraps a LockTemplate as a LockScreen. The constructor takes the template's digital keyboard and
 * makes its next-language button call onNextLang on whichever screen listener is set when the
 * button fires, so the listener can be set after construction. Keyboard listeners go straight to
 * the keyboard.
 */
package plfx.screen.utility.lock;

import plfx.input.keyboard.KeyboardListener;
import plfx.input.keyboard.digital.DigitalKeyboard;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenListener;

public class DefaultLockScreen implements LockScreen {

    private final LockTemplate template;
    private final DigitalKeyboard keyboard;
    private ScreenListener listener;

    public DefaultLockScreen(LockTemplate template) {
        if (template == null) {
            throw new NullPointerException("LockTemplate is not set");
        }
        this.template = template;
        // May be null if the template exposes no keyboard; setKeyboardListener then ignores
        // listeners.
        this.keyboard = template.getDigitalKeyboard();
        template.getNextLangButton().setListener(() -> {
            if (listener != null) {
                listener.onNextLang();
            }
        });
    }

    @Override
    public void setKeyboardListener(KeyboardListener listener) {
        if (keyboard != null) {
            keyboard.setKeyboardListener(listener);
        }
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return template;
    }

    @Override
    public void setScreenListener(ScreenListener listener) {
        this.listener = listener;
    }
}

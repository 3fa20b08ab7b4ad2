/*
 * On-screen keyboard that is configured from a Keyboard model and reports to a KeyboardListener.
 */
package plfx.input.keyboard;

import ru.softlogic.input.model.field.text.Keyboard;

public interface GuiKeyboard {
    void init(Keyboard keyboard);

    void setKeyboardListener(KeyboardListener keyboardListener);
}

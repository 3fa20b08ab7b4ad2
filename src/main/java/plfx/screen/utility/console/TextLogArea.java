/*
 * Implements LogArea on top of a JavaFX TextArea, passing each call straight to it.
 */
package plfx.screen.utility.console;

import javafx.scene.control.TextArea;

class TextLogArea implements LogArea {

    private final TextArea textArea;

    /**
     * A null TextArea fails here with NullPointerException rather than on the first log call.
     */
    public TextLogArea(TextArea textArea) {
        if (textArea == null) {
            throw new NullPointerException("TextArea is not set");
        }
        this.textArea = textArea;
    }

    @Override
    public void append(String string) {
        textArea.appendText(string);
    }

    @Override
    public void remove(int len) {
        textArea.deleteText(0, len);
    }

    @Override
    public void clear() {
        textArea.clear();
    }
}

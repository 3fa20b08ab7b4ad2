/*
 * Screen that shows lines of text in its template's TextArea and forwards a close callback. init
 * empties the area, addMessage appends one message plus a newline, and setListener hands the
 * listener to the template, which calls it when its close handler fires.
 */
package plfx.screen.utility.console.bvrtest;

import plfx.screen.FxScreenTemplate;
import plfx.screen.Screen;

public class BvrTestScreen implements Screen {

    private final BvrTestTemplate template;

    public BvrTestScreen(BvrTestTemplate template) {
        this.template = template;
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return template;
    }

    public void init() {
        template.getTextArea().clear();
    }

    public void addMessage(String message) {
        // Each message ends with a newline, e.g. addMessage("A") then addMessage("B") leaves A and
        // B on separate lines.
        template.getTextArea().appendText(message + "\n");
    }

    public void setListener(Listener listener) {
        template.setListener(listener);
    }

    public static interface Listener {

        void onClose();
    }
}

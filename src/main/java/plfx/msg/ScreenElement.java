/*
 * Groups up to five optional templates that MessageProcessor.process applies to one screen node:
 * message, disable, visible, inline style and style class. Any of them may be null, and process
 * skips null ones. The fields are final, so an element is fixed once built.
 */
package plfx.msg;

public class ScreenElement {

    private final MessageTemplate messageTemplate;
    private final DisableTemplate disableTemplate;
    private final VisibleTemplate visibleTemplate;
    private final StyleTemplate styleTemplate;
    private final StyleTemplate styleClassTemplate;

    /**
     * Text-only element: every other template is null, so process only sets its message.
     */
    public ScreenElement(MessageTemplate messageTemplate) {
        this.messageTemplate = messageTemplate;
        disableTemplate = null;
        visibleTemplate = null;
        styleTemplate = null;
        styleClassTemplate = null;
    }

    /**
     * styleTemplate and styleClassTemplate share a type, so swapping them still compiles but sends
     * inline CSS to the class list and the reverse; disable comes before visible here.
     */
    public ScreenElement(MessageTemplate messageTemplate, DisableTemplate disableTemplate, VisibleTemplate visibleTemplate, StyleTemplate styleTemplate, StyleTemplate styleClassTemplate) {
        this.messageTemplate = messageTemplate;
        this.disableTemplate = disableTemplate;
        this.visibleTemplate = visibleTemplate;
        this.styleTemplate = styleTemplate;
        this.styleClassTemplate = styleClassTemplate;
    }

    public MessageTemplate getMessageTemplate() {
        return messageTemplate;
    }

    public DisableTemplate getDisableTemplate() {
        return disableTemplate;
    }

    public VisibleTemplate getVisibleTemplate() {
        return visibleTemplate;
    }

    public StyleTemplate getStyleTemplate() {
        return styleTemplate;
    }

    public StyleTemplate getStyleClassTemplate() {
        return styleClassTemplate;
    }

    @Override
    public String toString() {
        return "ScreenElement{" +
                "messageTemplate=" + messageTemplate +
                ", disableTemplate=" + disableTemplate +
                ", visibleTemplate=" + visibleTemplate +
                ", styleTemplate=" + styleTemplate +
                ", styleClassTemplate=" + styleClassTemplate +
                '}';
    }
}

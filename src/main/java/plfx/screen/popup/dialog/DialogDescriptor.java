package plfx.screen.popup.dialog;

import java.util.Arrays;

/**
 * What a dialog shows: title and message (bundle keys or templates), the template path under the
 * skin's popup/dialog folder, style, timeout in seconds, the action delivered on timeout, the
 * buttons, and whether the texts come from the skin's dialog bundle.
 */
public class DialogDescriptor {

    private final String title;
    private final String message;
    private final String template;
    private final String style;
    private final int timeout;
    private final int defaultActionId;
    private final DialogButton[] buttons;
    private final boolean skinBundle;

    public DialogDescriptor(String title, String message, String template, String style, int timeout,
            int defaultActionId, DialogButton[] buttons, boolean skinBundle) {
        this.title = title != null ? title : "";
        this.message = message != null ? message : "";
        this.template = template != null ? template : "";
        this.style = style != null ? style : "";
        this.timeout = timeout;
        this.defaultActionId = defaultActionId;
        this.buttons = buttons != null ? buttons : new DialogButton[0];
        this.skinBundle = skinBundle;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTemplate() {
        return template;
    }

    public String getStyle() {
        return style;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getDefaultActionId() {
        return defaultActionId;
    }

    public DialogButton[] getButtons() {
        return buttons;
    }

    public boolean isSkinBundle() {
        return skinBundle;
    }

    @Override
    public String toString() {
        return "DialogDescriptor{title=" + title + ", message=" + message + ", template=" + template
                + ", style=" + style + ", timeout=" + timeout + ", defaultActionId=" + defaultActionId
                + ", buttons=" + Arrays.toString(buttons) + ", skinBundle=" + skinBundle + "}";
    }
}

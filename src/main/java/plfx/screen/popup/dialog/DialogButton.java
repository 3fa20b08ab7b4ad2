package plfx.screen.popup.dialog;

/**
 * One dialog button: its title and hint (bundle keys or templates), style class and the action id
 * it delivers.
 */
public class DialogButton {

    private final String title;
    private final String hint;
    private final String style;
    private final int actionId;

    public DialogButton(String title, String hint, String style, int actionId) {
        this.title = title != null ? title : "";
        this.hint = hint != null ? hint : "";
        this.style = style != null ? style : "";
        this.actionId = actionId;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getStyle() {
        return style;
    }

    public int getActionId() {
        return actionId;
    }

    @Override
    public String toString() {
        return "DialogButton{title=" + title + ", hint=" + hint + ", style=" + style + ", actionId=" + actionId + "}";
    }
}

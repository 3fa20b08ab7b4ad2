package plfx.screen;

/**
 * Listener for a scroll pane that reaches its lower edge.
 */
public interface ScrollListener {
    /** Вызывается при прокрутке скроллпейна к нижней границе */
    void scrollToBottom();
}

/*
 * Checked exception for failures while loading a template; ResourceLoader wraps any error raised
 * during FXML loading in it, with the template URL in the message.
 */
package plfx.util;

/**
 * Loading template from resources file exception.
 * 
 */
public class LoadTemplateException extends Exception {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    public LoadTemplateException() {
        super();
    }

    public LoadTemplateException(String message) {
        super(message);
    }

    public LoadTemplateException(String message, Throwable cause) {
        super(message, cause);
    }

    public LoadTemplateException(Throwable cause) {
        super(cause);
    }

    /**
     * Passes through Exception's control over suppressed exceptions and whether a stack trace is
     * recorded.
     */
    public LoadTemplateException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}

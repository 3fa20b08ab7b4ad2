package plfx.screen;

/** Исключение, используется для отправки из главного потока во время старта ошибок,
 * не связанных с UI.
 * 
 */
public class ShellCreateException extends Exception {

    /**
     * Creates a new instance of <code>ShellCreateException</code> without detail
     * message.
     */
    public ShellCreateException() {
    }


    /**
     * Constructs an instance of <code>ShellCreateException</code> with the
     * specified detail message.
     *
     * @param msg the detail message.
     */
    public ShellCreateException(String msg) {
        super(msg);
    }

    /**
     * Wraps the cause with a message of its own.
     */
    public ShellCreateException(String message, Throwable cause) {
        super(message, cause);
    }

    public ShellCreateException(Throwable cause) {
        super(cause);
    }

    /**
     * Passes the suppression and stack trace flags unchanged to Exception, letting callers skip
     * stack capture.
     */
    public ShellCreateException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}

package plfx.skin;

/**
 * Checked exception for skins that cannot be found or whose options are wrong.
 */
public class SkinException extends Exception {

    public SkinException(String message) {
        super(message);
    }

    public SkinException(String message, Throwable cause) {
        super(message, cause);
    }

    public SkinException(Throwable cause) {
        super(cause);
    }
}

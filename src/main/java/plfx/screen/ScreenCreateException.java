/*
 * Checked exception thrown by ScreenFactory for a bad path or for a factory class it cannot load,
 * instantiate or use. Every constructor passes its arguments straight to Exception.
 */
package plfx.screen;

public class ScreenCreateException extends Exception {

	public ScreenCreateException() {
	}

	public ScreenCreateException(String message) {
		super(message);
	}

	public ScreenCreateException(String message, Throwable cause) {
		super(message, cause);
	}

	public ScreenCreateException(Throwable cause) {
		super(cause);
	}

	public ScreenCreateException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
	

}

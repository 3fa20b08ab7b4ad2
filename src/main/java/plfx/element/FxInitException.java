/*
 * Checked exception type. Each constructor passes its arguments unchanged to the matching
 * Exception constructor.
 */
package plfx.element;

/** 
 * 
 * FX initialization exceptions.
 */
public class FxInitException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public FxInitException() {
		super();
	}

	public FxInitException(String message) {
		super(message);
	}

	public FxInitException(String message, Throwable cause) {
		super(message, cause);
	}

	public FxInitException(Throwable cause) {
		super(cause);
	}

	/**
	 * Passing false for the two flags turns off the recording of suppressed exceptions and the
	 * capture of the stack trace.
	 */
	public FxInitException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}

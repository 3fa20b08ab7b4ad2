package plfx.screen;

/**
 * Checked exception for failures while turning a path into a template: a bad path, or a factory
 * that cannot be loaded or fails.
 */
public class TemplateCreateException extends Exception {

	public TemplateCreateException(String message) {
		super(message);
	}

	public TemplateCreateException(String message, Throwable cause) {
		super(message, cause);
	}

	public TemplateCreateException(Throwable cause) {
		super(cause);
	}
}

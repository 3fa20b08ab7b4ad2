/*
 * Receives dialog build failures, split into descriptor errors and template errors.
 */
package plfx.shell2.dialog;

public interface DialogErrorListener {

    void onDescriptionError(Exception ex);

    void onTemplateError(Exception ex);

}

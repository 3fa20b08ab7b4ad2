/*
 * Callback that a calibration screen invokes on confirmation or cancellation.
 */
package plfx.screen.utility.calib;

public interface CalibListener {
    void onSuccess();
    void onCancel();
}

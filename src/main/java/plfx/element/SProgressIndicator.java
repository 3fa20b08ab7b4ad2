package plfx.element;

/** 
 * 
 * Progress indicator abstraction.
 */
public interface SProgressIndicator {

    /**
     * The shown implementation forwards the value unchanged, without clamping.
     */
    void setProgress(double progress);

}

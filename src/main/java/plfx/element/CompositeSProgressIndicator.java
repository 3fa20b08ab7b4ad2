/*
 * Sends one progress value to both a progress indicator and a progress bar. Whichever of the two
 * is null is skipped, so a screen may supply either one or both.
 */
package plfx.element;

import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;

/** 
 * 
 * Progress indicator composite.
 */
public class CompositeSProgressIndicator implements SProgressIndicator {

    private final ProgressIndicator indicator;
    
    private final ProgressBar bar;

    public CompositeSProgressIndicator(ProgressIndicator indicator, ProgressBar bar) {
        super();
        this.indicator = indicator;
        this.bar = bar;
    }

    @Override
    public void setProgress(double progress) {
        if (this.indicator != null) {
            this.indicator.setProgress(progress);
        }
        if (this.bar != null) {
            this.bar.setProgress(progress);
        }
    }

    public ProgressIndicator getIndicator() {
        return indicator;
    }

    public ProgressBar getBar() {
        return bar;
    }    
}

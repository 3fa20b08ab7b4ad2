package plfx.util.animations;

import javafx.animation.Animation;
import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.scene.Node;

/**
 * Animates any object T.
 * 
 * @param <T> объект, который анимируется.
 */
@Deprecated
public abstract class Animator<T extends Node> {

    protected Timeline timeline;
    protected final T o;
    protected final double durationMs;
    protected String originalProperty;
    protected Interpolator interpolator;

    /**
     * Creation of an animation object.
     * 
     * @param objectToAnimate object to animate.
     */
    public Animator(T objectToAnimate) {
        // 500 ms is one direction of the auto-reversing timeline; a full back-and-forth takes 1000
        // ms.
        this(objectToAnimate, 500.f);
    }

    /**
     * Create an animation object.
     * 
     * @param objectToAnimate object to animate.
     * @param durationMillis  animation duration in msecs.
     */
    public Animator(T objectToAnimate, double durationMillis) {
        o = objectToAnimate;
        durationMs = durationMillis;
        // The constructor calls the abstract hooks before subclass fields are initialized, so
        // implementations may only use o and durationMs. The original value is saved before any
        // frame runs.
        originalProperty = getOriginalPropertyValue();
        initTimeline();
    }

    /**
     * Defines KeyFrames for transitions.
     */
    protected abstract KeyFrame initKeyFrames();

    private void initTimeline() {
        // With auto-reverse, each cycle is one direction, so the keyframe time is half of a round
        // trip.
        timeline = new Timeline();
        // infinitely
        timeline.setCycleCount(Animation.INDEFINITE);
        // reverse after each iteration
        timeline.setAutoReverse(true);
        // building KeyFrames
        timeline.getKeyFrames().addAll(initKeyFrames());
    }

    /**
     * Sets number of timeline's repetitions.
     */
    public void setCycleCount(int cycleCount) {
        // Replaces the indefinite count; with auto-reverse a count of 2 means one forward and one
        // backward pass.
        timeline.setCycleCount(cycleCount);
    }

    /**
     * Starts or stop animation.
     * 
     * @param warning animation starts if "true"; animation stops if "false".
     */
    public void animate(boolean warning) {
        // A running timeline is left alone; a paused one resumes where it stopped.
        if (warning) {
            // start animation if it is not already started
            if (!timeline.getStatus().equals(Animation.Status.RUNNING))
                timeline.play();
        } else {
            // stop animation and restore original property value
            timeline.stop();
            // Stopping leaves the last animated value, so the saved one is put back.
            setOriginalPropertyValue();
        }
    }

    /**
     * Sets saved original property value.
     */
    protected abstract void setOriginalPropertyValue();

    /**
     * Gets for saving original property value.
     */
    protected abstract String getOriginalPropertyValue();
}

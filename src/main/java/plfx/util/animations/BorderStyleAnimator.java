package plfx.util.animations;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.scene.Node;
import javafx.util.Duration;

@Deprecated
public class BorderStyleAnimator<T extends Node> extends Animator<T> {
    /**
     * Creating an animation object using default duration of animation - 500 ms.
     * 
     * @param objectToAnimate the object to be animated
     * @see plfx.util.animations.Animator#Animator(Node)
     */
    public BorderStyleAnimator(T objectToAnimate) {
        super(objectToAnimate);
    }

    /**
     * Creating an animation object using specified period of animation.
     * 
     * @param objectToAnimate the object to be animated
     * @param periodMillis    the period of animation
     * @see plfx.util.animations.Animator#Animator(Node, double)
     */
    public BorderStyleAnimator(T objectToAnimate, double periodMillis) {
        // Halved because the timeline auto-reverses: a 1000 ms period gives 500 ms each way.
        super(objectToAnimate, periodMillis / 2.f);
    }

    /**
     * Sets change border color.
     */
    @Override
    protected KeyFrame initKeyFrames() {
        // change border color of object
        KeyValue kv = new KeyValue(o.styleProperty(), "-fx-border-color: #FFFFFF;", getDiscreteInterpolator());
        // The only key frame; the start value is the node's style when play begins, so the whole
        // style string, not just the border, is swapped.
        return new KeyFrame(Duration.millis(durationMs), kv);
    }

    /**
     * Sets original style value of object.
     */
    @Override
    protected void setOriginalPropertyValue() {
        // Restores the style saved at construction, overwriting any style set since.
        o.setStyle(originalProperty);
    }

    /**
     * Saves original style value of object.
     * 
     * @return original style value object.
     */
    @Override
    protected String getOriginalPropertyValue() {
        // Runs from the Animator constructor, so it uses only o.
        return o.getStyle();
    }

    private Interpolator getDiscreteInterpolator() {
        // The curve jumps between 1 and 0 at the midpoint, so the style switches in one step per
        // direction instead of blending.
        interpolator = new Interpolator() {
            @Override
            protected double curve(final double t) {
                // simulate discrete transition
                return ((t < 0.5d) ? 1.0 : 0.0);
            }
        };
        return interpolator;
    }
}

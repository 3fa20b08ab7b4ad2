/*
 * Keeps a label's style classes in step with the length of an observed string. Each change strips
 * every class this listener owns, then adds the one for the largest length threshold the new text
 * reaches.
 */
package plfx.element.scale;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Labeled;

public class ScaleLabeledListener implements ChangeListener<String> {
    private final Labeled element;
    private final Map<Integer, String> styleClasses;
    private final List<Integer> lengths;

    public ScaleLabeledListener(Labeled element, String prefix, List<Integer> lengths) {
        this.element = element;
        // Maps each length to "prefix-length". Duplicate lengths make toMap throw
        // IllegalStateException.
        this.styleClasses = lengths.stream()
                .sorted((o1, o2) -> o2 - o1)
                .collect(Collectors.toMap(Function.identity(), i -> prefix + "-" + i));

        this.lengths =  lengths;
        // Sorts the caller's list in place, in descending order, so changed can stop at the first
        // threshold that is met.
        this.lengths.sort((o1, o2) -> o2 - o1);
    }

    @Override
    public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
        element.getStyleClass().removeIf(cl -> styleClasses.containsValue(cl));

        // With lengths 20 and 10 and prefix "scale", a 15-character text gets "scale-10", a
        // 25-character text gets "scale-20", and a 5-character text gets no class.
        for (Integer i : lengths) {
            if (newValue.length() >= i) {
                element.getStyleClass().add(styleClasses.get(i));
                break;
            }
        }
    }
}

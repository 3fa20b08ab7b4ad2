/*
 * Builds a ScaleLabeledListener from a named scale profile, whose "prefix" and comma-separated
 * "lengths" entries define the style classes. The listener is then attached either to the label's
 * own text or to another label's text that drives it. The two overloads differ only in which text
 * property is watched.
 */
package plfx.element.scale;

import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.scene.control.Labeled;

public final class ScaleWrapper {
    private static final String PREFIX = "prefix";
    private static final String LENGTH = "lengths";

    public static void wrapLabeled(Labeled labeled, String profileName) {
        Properties scaleProfile = ScaleProfiles.getScaleProfile(profileName);

        if (!scaleProfile.isEmpty()) {
            final String prefix = scaleProfile.getProperty(PREFIX);
            final String length = scaleProfile.getProperty(LENGTH);

            // A profile without a prefix or without lengths leaves the label untouched. An empty
            // lengths value yields an empty list, so the listener only ever removes classes.
            if (prefix == null || prefix.isEmpty() || length == null) {
                return;
            }
            // "10, 20,,30" becomes [10, 20, 30]. Blank entries are dropped, and a non-numeric
            // entry throws NumberFormatException.
            List<Integer> lengthList = Stream.of(length.split(","))
                    .map(str -> str.trim())
                    .filter(str -> !str.isEmpty())
                    .map(str -> Integer.parseInt(str))
                    .collect(Collectors.toList());

            // Only later text changes restyle the label. The text already present gets no class
            // until it changes.
            labeled.textProperty().addListener(new ScaleLabeledListener(labeled, prefix, lengthList));
        }
    }

    public static void wrapLabeled(Labeled labeled, String profileName, Labeled observableLabeled) {
        Properties scaleProfile = ScaleProfiles.getScaleProfile(profileName);

        if (!scaleProfile.isEmpty()) {
            final String prefix = scaleProfile.getProperty(PREFIX);
            final String length = scaleProfile.getProperty(LENGTH);

            if (prefix == null || prefix.isEmpty() || length == null) {
                return;
            }

            List<Integer> lengthList = Stream.of(length.split(","))
                    .map(str -> str.trim())
                    .filter(str -> !str.isEmpty())
                    .map(str -> Integer.parseInt(str))
                    .collect(Collectors.toList());

            // Here the watched text belongs to observableLabeled, while the classes are applied to
            // labeled.
            observableLabeled.textProperty().addListener(new ScaleLabeledListener(labeled, prefix, lengthList));
        }
    }
}

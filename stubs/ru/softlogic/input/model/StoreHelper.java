/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StoreHelper {

    private StoreHelper() {
    }

    /** Keys the elements by getKey(); a null list gives an empty map. */
    public static Map<String, InputElement> convert(List<InputElement> elements) {
        Map<String, InputElement> result = new LinkedHashMap<>();
        if (elements != null) {
            for (InputElement ie : elements) {
                if (ie != null) {
                    result.put(ie.getKey(), ie);
                }
            }
        }
        return result;
    }

    /** Puts each element into data under its key; a null list changes nothing. */
    public static void mergeData(Map<String, Object> data, List<InputElement> elements) {
        data.putAll(convert(elements));
    }
}

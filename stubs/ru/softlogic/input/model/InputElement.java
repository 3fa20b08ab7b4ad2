/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model;

import java.util.Objects;

/**
 * Holds a keyed value with its titles, an optional raw original value and flag bits. The
 * three-argument constructor reuses the value as original value and title, with no title id and
 * flags 0; the others leave the original value null. Equality and hash cover all seven fields, and
 * hasFlag is true when any bit of its mask is set.
 */
public class InputElement {
    private String key;
    private String keyTitle;
    private String keyTitleId;
    private String originalValue;
    private String value;
    private String valueTitle;
    private int flags;

    public InputElement(String key, String keyTitle, String value) {
        this(key, keyTitle, null, value, value, value, 0);
    }

    public InputElement(String key, String keyTitle, String keyTitleId, String value, int flags) {
        this(key, keyTitle, keyTitleId, null, value, value, flags);
    }

    public InputElement(String key, String keyTitle, String keyTitleId, String value, String valueTitle, int flags) {
        this(key, keyTitle, keyTitleId, null, value, valueTitle, flags);
    }

    public InputElement(String key, String keyTitle, String keyTitleId, String originalValue, String value,
            String valueTitle, int flags) {
        this.key = key;
        this.keyTitle = keyTitle;
        this.keyTitleId = keyTitleId;
        this.originalValue = originalValue;
        this.value = value;
        this.valueTitle = valueTitle;
        this.flags = flags;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKeyTitle() {
        return keyTitle;
    }

    public void setKeyTitle(String keyTitle) {
        this.keyTitle = keyTitle;
    }

    public String getKeyTitleId() {
        return keyTitleId;
    }

    public void setKeyTitleId(String keyTitleId) {
        this.keyTitleId = keyTitleId;
    }

    /** The raw value as typed, or null when the element was built without one. */
    public String getOriginalValue() {
        return originalValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueTitle() {
        return valueTitle;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InputElement)) {
            return false;
        }
        InputElement other = (InputElement) o;
        return flags == other.flags
                && Objects.equals(key, other.key)
                && Objects.equals(keyTitle, other.keyTitle)
                && Objects.equals(keyTitleId, other.keyTitleId)
                && Objects.equals(originalValue, other.originalValue)
                && Objects.equals(value, other.value)
                && Objects.equals(valueTitle, other.valueTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, keyTitle, keyTitleId, originalValue, value, valueTitle, flags);
    }

    @Override
    public String toString() {
        return "InputElement{key=" + key + ", value=" + value + ", valueTitle=" + valueTitle + "}";
    }
}

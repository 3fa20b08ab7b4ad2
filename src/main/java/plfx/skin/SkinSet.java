/*
 * Final holder of the primary skin name and the set of available skin names, built by
 * Skin.getSkinSet.
 */
package plfx.skin;

import java.util.Set;

public final class SkinSet {
    private final String primary;

    private final Set<String> available;

    /**
     * Neither argument is checked or copied.
     */
    public SkinSet(String primary, Set<String> available) {
        this.primary = primary;
        this.available = available;
    }

    public String getPrimary() {
        return primary;
    }

    public Set<String> getAvailable() {
        return available;
    }
}

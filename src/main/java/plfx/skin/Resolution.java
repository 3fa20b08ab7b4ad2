/*
 * Immutable width and height with value equality, so it works as a map key.
 */
package plfx.skin;

/**
 * Screen size in pixels.
 */
public class Resolution {

    private final int width;
    private final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object obj) {
        // Two resolutions are equal only when both width and height match.
        return obj instanceof Resolution && ((Resolution) obj).width == width && ((Resolution) obj).height == height;
    }

    @Override
    public int hashCode() {
        // For 1280x800 the hash is 31*1280+800 = 40480.
        return 31 * width + height;
    }

    @Override
    public String toString() {
        // This prints, for example, "1280x800".
        return width + "x" + height;
    }
}

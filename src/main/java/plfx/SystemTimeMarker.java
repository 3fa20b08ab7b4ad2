/*
 * Supplies the current time as whole seconds since the epoch, truncating milliseconds.
 */
package plfx;

public class SystemTimeMarker implements TimeMarker {

    @Override
    public long getMark() {
        return System.currentTimeMillis() / 1000;
    }
}

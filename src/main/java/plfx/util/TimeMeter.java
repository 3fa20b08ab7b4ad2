/*
 * Measures wall-clock time elapsed since construction, in milliseconds or in whole seconds.
 */
package plfx.util;

/**
 * Measures elapsed time since creation.
 * 
 */
public class TimeMeter {
    private final long start = System.currentTimeMillis();

    public long getIntervalMs() {
        return System.currentTimeMillis() - start;
    }

    public String getIntervalMsAsStr() {
        return getIntervalMs() + "ms.";
    }

    public int getIntervalSec() {
        // Integer division truncates, so 1999 ms reports 1 second.
        return (int) ((System.currentTimeMillis() - start) / 1000);
    }

    public String getIntervalSecAsStr() {
        return getIntervalSec() + "s.";
    }
}

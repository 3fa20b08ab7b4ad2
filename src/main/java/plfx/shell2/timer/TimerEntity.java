package plfx.shell2.timer;

public interface TimerEntity {
    /**
     * Called by the timer with an int timeout; returns a boolean result.
     */
    boolean process(int timeout);
}

package plfx.shell2.timer;

public interface TimerEntity {
    /**
     * Called by the timer with the seconds since the entity was added; returns true when finished.
     */
    boolean process(int sec);
}

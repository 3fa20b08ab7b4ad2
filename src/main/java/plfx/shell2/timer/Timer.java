/*
 * Runnable timer that accepts TimerEntity instances to call with elapsed seconds.
 */
package plfx.shell2.timer;

public interface Timer extends Runnable {
    void addEntity(TimerEntity entity);
}

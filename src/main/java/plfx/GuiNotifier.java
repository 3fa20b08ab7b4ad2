/*
 * Routes error, problem and restart notices from anywhere in the program to one GUI handler
 * installed with init, and throttles repeated messages. Before init, every notice is dropped. The
 * Once variants without a timeout report each distinct text a single time for the life of the
 * process, while the timeout variants allow a repeat once enough TimeMarker units have passed
 * since the last report of that text.
 */
package plfx;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class GuiNotifier {
    private static final Logger LOG = Logger.getLogger(GuiNotifier.class);
    /**
     * Timeouts are counted in TimeMarker units; with the default SystemTimeMarker these are
     * seconds, so this is 300.
     */
    public static final int TIMEOUT_5MIN = 5 * 60;
    public static final int TIMEOUT_10MIN = 10 * 60;
    public static final int TIMEOUT_15MIN = 15 * 60;

    private static GuiNotifier instance;
    private static TimeMarker timeMarker = new SystemTimeMarker();

    /**
     * Hash codes of texts already reported by the Once methods; errors and problems share it, it
     * is never cleared, and texts with equal hash codes count as the same message.
     */
    private static final Set<Integer> messages;
    /**
     * Last mark at which each message hash was reported by the timeout methods.
     */
    private static final Map<Integer, Long> timeouts;

    static {
        messages = new HashSet<>();
        timeouts = new HashMap<>();
    }

    public static void init(GuiNotifier instance, TimeMarker timeMarker) {
        if (instance == null) {
            throw new NullPointerException("Instance is null");
        }
        if (timeMarker == null) {
            throw new NullPointerException("TimeMarker is null");
        }
        GuiNotifier.instance = instance;
        GuiNotifier.timeMarker = timeMarker;
    }

    protected abstract void onError(Throwable ex);

    protected abstract void onError(String message);

    protected abstract void onProblem(String message);

    protected abstract void onRequestRestart(String cause);

    public static void notifyError(Throwable ex) {
        if (instance != null) {
            instance.onError(ex);
        }
    }

    public static void notifyError(String message) {
        if (instance != null) {
            instance.onError(message);
        }
    }

    public static void notifyProblem(String message) {
        if (instance != null) {
            instance.onProblem(message);
        }
    }

    public static void requestRestart(String cause) {
        if (instance != null) {
            instance.onRequestRestart(cause);
        }
    }

    public static void notifyErrorOnce(String message) {
        if (message == null) {
            return;
        }
        int mHash = message.hashCode();
        if (messages.contains(mHash)) {
            return;
        }
        messages.add(mHash);
        notifyError(message);
    }

    public static void notifyProblemOnce(String message) {
        if (message == null) {
            return;
        }
        int mHash = message.hashCode();
        if (messages.contains(mHash)) {
            return;
        }
        messages.add(mHash);
        notifyProblem(message);
    }

    public static void notifyError(String message, int timeout) {
        if (canNotify(message, timeout)) {
            notifyError(message);
        }
    }

    public static void notifyProblemOnce(String message, int timeout) {
        if (canNotify(message, timeout)) {
            // The handler's run time is measured, and calls taking over 10 ms are logged as
            // errors.
            long t1 = System.currentTimeMillis();
            notifyProblem(message);
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 10) {
                LOG.error("GuiNotifier:notifyProblemOnce " + (t2 - t1));
            }
        }
    }

    private static boolean canNotify(String message, int timeout) {
        if (message == null) {
            return false;
        }
        if (timeout <= 0) {
            throw new IllegalArgumentException("Timeout must be positive");
        }
        long current = timeMarker.getMark();
        int mHash = message.hashCode();
        Long mark = timeouts.get(mHash);
        // With timeout 300 and a report at mark 1000, a call at 1299 is refused, while one at 1300
        // is allowed and records 1300 as the new mark.
        if (mark == null || current - mark >= timeout) {
            timeouts.put(mHash, current);
            return true;
        }
        return false;
    }
}

/*
 * Console tab contract that takes its state and counts as ready-made strings and forwards five
 * user actions to a registered Listener.
 */
package plfx.screen.utility.console;

public interface CvdModule extends ConsoleModule {
    void setCvdState(String state);
    void setCvdCount(String value);
    void setRejectCvdCount(String value);
    void setListener(Listener listener);

    interface Listener {
        void onCvdAdd();
        void onCvdRemove();
        void onCvdBoxClear();
        void onCvdRejectBoxClear();
        void onCvdTest();
    }
}

/*
 * Declares a console module with five int button ids and a Listener of five report and test-sale
 * callbacks, registered through setListener.
 */
package plfx.screen.utility.console;

public interface KkmModule extends ConsoleModule {

    int BTN_TEST_SELL = 17;
    int BTN_X_REPORT = 18;
    int BTN_Z_REPORT = 19;
    int BTN_Z_REPORT_MEM = 20;
    int BTN_Z_DATE_RANGE = 21;

    void setListener(Listener listener);

    public static interface Listener {

        void onZReport();

        void onXReport();

        void onZReportInMemory();

        void onTestSell();

        void onReportFromPeriod();
    }
}

/*
 * Declares the main console module: seventeen int button ids, numbered 1 to 17, and a Listener
 * with seventeen callbacks for configuration, restarting or shutting down the software and
 * terminal, network and media updates, connection, printer and balance checks, calibration, the
 * on-screen keyboard and window control.
 */
package plfx.screen.utility.console;

public interface MainModule extends ConsoleModule {

    /**
     * Ids are consecutive ints starting at 1; nothing in this interface maps an id to a listener
     * callback.
     */
    int BTN_CALIBRATE           = 1;
    int BTN_CHECK_BALANCE       = 2;
    int BTN_CLOSE_SOFTWARE      = 3;
    int BTN_UPDATE_BUTTON       = 4;
    int BTN_LOCAL_UPDATE_BUTTON = 5;
    int BTN_MINIMIZE_SOFTWARE   = 6;
    int BTN_POWEROFF_TERMINAL   = 7;
    int BTN_REBOOT_TERMINAL     = 8;
    int BTN_RESTART_SOFTWARE    = 9;
    int BTN_START_CONFIG        = 10;
    int BTN_TEST_NETWORK        = 11;
    int BTN_TEST_PRINTER        = 12;
    int BTN_OPEN_CTRL_PANEL     = 13;
    int BTN_JAVA_UPDATE         = 14;
    int BTN_OPEN_OSK            = 15; // Вызов экранной клавиатуры.
    int BTN_NOTE_COLLECTION     = 16; // Забрать накопленные купюры.
    int BTN_COIN_COLLECTION     = 17; // Иницировать инкассацию монет.

    void setListener(Listener listener);

    /**
     * MainModuleAdapter implements all seventeen callbacks as empty methods, so a listener can
     * extend it and override only a subset.
     */
    public static interface Listener {

        void onRunConfigurator();

        void onRestartSoftware();

        void onRestartTerminal();

        void onShutdownSoftware();

        void onShutdownTerminal();

        void onCloseConsole();

        void onUpdateFromNetwork();

        void onUpdateFromMedia();

        void onCheckConnection();

        void onCheckPrinter();

        void onRequestBalance();

        void onOpenPanel();

        void onOpenScreenKeyboard();

        void onJavaUpdate();

        void onCalibValidate();

        void onMinimizeWindow();

        void onTestBillValidator();
    }
}

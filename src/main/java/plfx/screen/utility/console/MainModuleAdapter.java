/*
 * Implements all seventeen MainModule.Listener callbacks with empty bodies. A listener that
 * extends it overrides only the actions it handles, and any callback left alone does nothing when
 * invoked. Because the class is package-private, only code in this console package can extend it.
 */
package plfx.screen.utility.console;

class MainModuleAdapter implements MainModule.Listener {

    @Override
    public void onRunConfigurator() {}

    @Override
    public void onRestartSoftware() {}

    @Override
    public void onRestartTerminal() {}

    @Override
    public void onShutdownSoftware() {}

    @Override
    public void onShutdownTerminal() {}

    @Override
    public void onCloseConsole() {}

    @Override
    public void onUpdateFromNetwork() {}

    @Override
    public void onUpdateFromMedia() {}

    @Override
    public void onCheckConnection() {}

    @Override
    public void onCheckPrinter() {}

    @Override
    public void onRequestBalance() {}

    @Override
    public void onOpenPanel() {}

    @Override
    public void onOpenScreenKeyboard() {}

    @Override
    public void onJavaUpdate() {}

    @Override
    public void onCalibValidate() {}

    @Override
    public void onMinimizeWindow() {}

    @Override
    public void onTestBillValidator() {}
}

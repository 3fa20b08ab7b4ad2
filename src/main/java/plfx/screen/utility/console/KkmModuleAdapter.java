/*
 * Implements every KkmModule.Listener callback as an empty body, so a subclass need override only
 * the callbacks it uses.
 */
package plfx.screen.utility.console;

class KkmModuleAdapter implements KkmModule.Listener {

    @Override
    public void onZReport() {}

    @Override
    public void onXReport() {}

    @Override
    public void onZReportInMemory() {}

    @Override
    public void onTestSell() {}

    @Override
    public void onReportFromPeriod() {}
}

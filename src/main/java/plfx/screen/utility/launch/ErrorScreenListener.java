/*
 * Receives the service actions chosen on the error screens.
 */
package plfx.screen.utility.launch;

public interface ErrorScreenListener {

    void onConfigure();

    void onTurnOff();

    void onReboot();

    void onStartVpn();
}

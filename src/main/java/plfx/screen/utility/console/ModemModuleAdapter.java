/*
 * Empty implementation of all five ModemModule.Listener callbacks, for subclasses that handle only
 * some of them.
 */
package plfx.screen.utility.console;

class ModemModuleAdapter implements ModemModule.Listener {

    @Override
    public void onReadAllSms() {}

    @Override
    public void onRemoveAllSms() {}

    @Override
    public void onSendRequest() {}

    @Override
    public void onModemRequest() {}

    @Override
    public void onModemText() {}
}

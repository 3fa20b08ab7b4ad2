/*
 * Console module contract that receives the list of device state records.
 */
package plfx.screen.utility.console;

import java.util.List;

public interface InfoModule extends ConsoleModule {

    void setDeviceInfo(List<DeviceStateRecord> state);

}

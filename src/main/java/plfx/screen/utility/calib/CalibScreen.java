/*
 * Screen that init resets and that reports its outcome to a CalibListener.
 */
package plfx.screen.utility.calib;

import plfx.screen.Screen;

public interface CalibScreen extends Screen {
    
    void init();
    
    void setListener(CalibListener listener);
}

/*
 * Closes a shown wait popup by hiding its shell control and logging the wait id, which is used
 * only for that log line.
 */
package plfx.shell2.wait;

import org.apache.log4j.Logger;

import plfx.Options;
import plfx.shell.ShellControl;

public class BaseWaitControl implements WaitControl {

    private final Logger log = Options.DEBUG;

    private ShellControl control;

    private String id;

    /**
     * A control is required, but a null id is accepted.
     */
    public BaseWaitControl(final ShellControl control, final String id) {
        if (control == null) {
            throw new NullPointerException("ShellControl");
        }
        this.control = control;
        this.id = id;
    }

    @Override
    public void close() {
        log.info("Hide wait: " + id);
        control.hide();
    }
}

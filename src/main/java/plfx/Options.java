/*
 * Holds shared log4j loggers; DEBUG and TEMPLATE are looked up by the same name and so are one
 * logger.
 */
package plfx;

import org.apache.log4j.Logger;

public class Options {

    private static final String ID_GUI = "gui";
    private static final String ID_DEBUG = "dbg";

    // Debug
    public static final Logger DEBUG = Logger.getLogger(ID_DEBUG);

    // Template
    public static final Logger TEMPLATE = Logger.getLogger(ID_DEBUG);

    public static final Logger GUI = Logger.getLogger(ID_GUI);
}

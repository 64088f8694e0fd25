/*
 * Thin static wrapper over the logging library's Logger; init installs a LogWriter as output, and
 * the rest forward messages at debug, info or error level.
 */
package com.yy.base.util;

import logging.core.output.LogWriter;
import logging.core.output.Logger;

public class LogUtils {

    public static void init() {
        Logger.init(new LogWriter());
    }

    public static void debug(String logMsg) {
        Logger.debug(logMsg);
    }

    public static void info(String logMsg) {
        Logger.info(logMsg);
    }

    public static void error(String logMsg) {
        Logger.error(logMsg);
    }
   
}

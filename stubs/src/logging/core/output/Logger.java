package logging.core.output;

import android.util.Log;

/**
 * Stand-in for the logging library's Logger: static calls written through the LogWriter given to
 * init; before init nothing is written.
 */
public final class Logger {
    private static LogWriter writer;

    private Logger() {
    }

    public static void init(LogWriter logWriter) {
        writer = logWriter;
    }

    public static void debug(String msg) {
        write(Log.DEBUG, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, msg);
    }

    public static void error(String msg) {
        write(Log.ERROR, msg);
    }

    private static void write(int priority, String msg) {
        if (writer != null) {
            writer.write(priority, msg);
        }
    }
}

package logging.core.output;

import android.util.Log;

/**
 * Stand-in for the logging library's writer: sends each line to android.util.Log.
 */
public class LogWriter {
    private static final String TAG = "Logger";

    public void write(int priority, String msg) {
        Log.println(priority, TAG, msg == null ? "null" : msg);
    }
}

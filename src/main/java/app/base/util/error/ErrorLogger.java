package app.base.util.error;

import d.a.n.log.Log2;

/** Records errors the app catches and carries on from, through the app log. */
public class ErrorLogger {

    private static final ErrorLogger instance = new ErrorLogger();

    public static ErrorLogger getInstance() {
        return instance;
    }

    public void log(Throwable t) {
        Log2.warnThrowable(t);
    }

    public void debug(String text) {
        Log2.debug("ErrorLogger", text);
    }
}

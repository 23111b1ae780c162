package auth.base.report;

import d.a.n.log.Log2;

/**
 * Logs each carrier request: type 1 is getting the number, 2 is login; cost is in milliseconds.
 */
public class AuthReporter {
    public static final AuthReporter instance = new AuthReporter();

    public void report(int type, String appId, String source, boolean success, String message, long cost) {
        Log2.info("AuthReporter", "type=" + type + " appid=" + appId + " source=" + source + " success=" + success
                + " cost=" + cost + " " + message);
    }
}

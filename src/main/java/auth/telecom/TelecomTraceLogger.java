/*
 * Receives CtAuth's debug, info and warn trace calls when tracing is enabled in
 * TelecomAuthProvider.init. Each method only builds a formatted string from its arguments and
 * returns nothing, and the constructor ignores its provider argument.
 */
package auth.telecom;

import cn.com.chinatelecom.account.api.TraceLogger;

/**
 * 电信日志
 */
public class TelecomTraceLogger implements TraceLogger {

    public TelecomTraceLogger(TelecomAuthProvider provider) {
        //nothing to do
    }

    @Override
    public void debug(String s, String s1) {
        String.format("%s:%s", s, s1);
    }

    @Override
    public void info(String s, String s1) {
        String.format("%s:%s", s, s1);
    }

    @Override
    public void warn(String s, String s1, Throwable throwable) {
        String.format("%s:%s,%s", s, s1, throwable.fillInStackTrace());
    }
}

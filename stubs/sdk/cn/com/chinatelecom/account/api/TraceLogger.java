// Stand-in for China Telecom's one-tap sign-in SDK (not served by any registry): the SDK's log sink.
package cn.com.chinatelecom.account.api;

public interface TraceLogger {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg, Throwable t);
}

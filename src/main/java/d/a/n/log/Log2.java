/*
 * Static logging front end: each call writes to a FileLogger under the tag prefixed "biz_", then
 * passes the unprefixed tag to listener when one is set. The class initializer picks a file name
 * from the current time and takes or creates the matching FileLogger in FileLogger.loggers. Levels
 * are 3 debug, 4 info, 5 warn and 6 error.
 */
package d.a.n.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * App 日志类
 */
public class Log2 {
    public static FileLogger logger = null;
    public static LogListener listener = null;

    static {
        // kk is the hour as 1-24; the name is fixed once, when the class initializer runs.
        String DATE_FORMAT = "yyyy_MM_dd_kk_mm_ss";
        String tim = (new SimpleDateFormat(DATE_FORMAT)).format(new Date(System.currentTimeMillis()));
        String fileName = tim + ".log";

        FileLogger fileLogger;
        synchronized (FileLogger.class) {
            if (fileName == null || fileName.length() == 0) {
                throw new IllegalArgumentException("invalid parameter fileName or level");
            }
            if (FileLogger.loggers == null) {
                FileLogger.loggers = new HashMap<>();
                fileLogger = null;
            } else {
                // A logger already registered under the same name is reused rather than replaced.
                fileLogger = FileLogger.loggers.get(fileName);
            }
            if (fileLogger == null) {
                // Created with level 7, and FileLogger.write only writes when its level is 8.
                fileLogger = new FileLogger(fileName, 7);
                FileLogger.loggers.put(fileName, fileLogger);
            }
        }
        logger = fileLogger;
        listener = null;
    }

    /**
     * Receives each message after the file step, with the tag as passed in, without the "biz_"
     * prefix.
     */
    public interface LogListener {
        void d(String tag, String msg);

        void w(String tag, String msg);

        void e(String tag, String msg);

        void logThrowable(String tag, String desc, Throwable e);

        void v(String tag, String msg);

        void i(String tag, String msg);
    }

    public static String formatLocation(StackTraceElement[] elements, String text) {
        StringBuilder msgB = new StringBuilder();

        try {
            msgB.append("[");
            msgB.append(elements[1].getMethodName());
            msgB.append(":");
            msgB.append(elements[1].getLineNumber());
            msgB.append("]");
            msgB.append(text);
        } catch (Throwable throwable) {
            msgB.append(throwable.toString());
        }

        return msgB.toString();
    }

    public static void debug(String tag, String text) {

        // A null tag skips the file but still reaches listener.
        if (logger != null && tag != null) {
            int level = 3;
            if (logger.enabled) {
                logger.write(level, "biz_" + tag, text);
            }
        }

        if (null != listener) {
            listener.d(tag, text);
        }
    }

    public static void debugf(String tag, String format, Object... args) {
        debug(tag, String.format(format, args));
    }

    public static void info(String tag, String text) {
        // Example: 7000 characters are written as pieces of 3072, 3072 and 856, all under the same
        // tag, while the listener gets the whole text once. A null text throws on length().
        final int MAX_LENGTH = 3072;
        String actualTag = "biz_";

        // Unlike debug and warn, a null tag is not checked and is written as "biz_null".
        if (logger != null) {
            int level = 4;

            String tagInc = actualTag + tag;
            if (logger.enabled) {
                String line = text;
                // 日志过长时，按每段3072个字符依次分段写入
                if (line.length() > MAX_LENGTH) {
                    while (line.length() > MAX_LENGTH) {
                        String tmp = line.substring(0, MAX_LENGTH);
                        line = line.substring(MAX_LENGTH);
                        logger.write(level, tagInc, tmp);
                    }
                }
                logger.write(level, tagInc, line);
            }
        }

        if (null != listener) {
            listener.i(tag, text);
        }
    }

    public static void warnf(String tag, String format, Object... args) {
        warn(tag, String.format(format, args));
    }

    public static void warn(String tag, String text) {
        String actualTag = "biz_";

        if (logger != null && tag != null) {

            // 默认warn级别
            int level = 5;
            if (logger.enabled) {
                logger.write(level, actualTag + tag, text);
            }
        }

        if (null != listener) {
            listener.w(tag, text);
        }
    }

    public static void warnWithTag(String tag, Throwable t) {
        warn(tag, t.toString());
    }

    public static void warnThrowable(final Throwable t) {
        warn("biz", t.toString());
    }

    public static void error(String tag, String text) {
        // 拼好上下文
        text = Log2.formatLocation(new Throwable().getStackTrace(), text);

        String actualTag = "biz_";

        if (logger != null) {
            int level = 6;
            if (logger.enabled) {
                logger.write(level, actualTag + tag, text);
            }
        }

        if (null != listener) {
            listener.e(tag, text);
        }
    }

    public static void errorThrowable(String tag, Throwable t) {
        String actualTag = "biz_";

        if (logger != null) {
            int level = 6;
            // A null throwable writes an empty line body; the listener still receives null.
            String throwString = "";
            if (t != null) {
                StringWriter stringWriter = new StringWriter();
                t.printStackTrace(new PrintWriter(stringWriter));

                throwString = stringWriter.toString();
            }
            if (logger.enabled) {
                logger.write(level, actualTag + tag, throwString);
            }
        }

        if (null != listener) {
            listener.logThrowable(tag, "  ", t);
        }
    }
}

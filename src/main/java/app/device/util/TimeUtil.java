/*
 * Records, once at class initialisation, the wall-clock time in seconds and the time since boot in
 * milliseconds, so both values mark the same moment on two clocks.
 */
package app.device.util;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

public class TimeUtil {

    // 类加载时的当前时间（秒）
    public static AtomicLong startSeconds = new AtomicLong(System.currentTimeMillis() / 1000);

    // 类加载时的开机后经过时间（毫秒）
    public static AtomicLong startElapsedMillis = new AtomicLong(SystemClock.elapsedRealtime());

}

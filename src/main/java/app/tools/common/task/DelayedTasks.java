package app.tools.common.task;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runnables run later on the main thread, grouped by a tag so that all of a tag's pending ones can
 * be cancelled at once.
 */
public final class DelayedTasks {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DelayedTasks() {
    }

    public static void postDelayed(Object tag, Runnable task, long delayMillis) {
        MAIN.postAtTime(task, tag, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void cancel(Object tag) {
        MAIN.removeCallbacksAndMessages(tag);
    }
}

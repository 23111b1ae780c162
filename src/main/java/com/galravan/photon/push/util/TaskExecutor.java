/*
 * Runs push background work on one lazily created scheduled pool. Its threads come from
 * NamedThreadFactory and its rejections are logged by RejectedTaskHandler. submit, execute and
 * schedule all create the pool on first use.
 */
package com.galravan.photon.push.util;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    public static ScheduledThreadPoolExecutor executor;

    public static Future submit(Callable callable) {
        ensureExecutor();
        return executor.submit(callable);
    }

    /**
     * Synchronized so that concurrent first calls create only one executor; idle threads time out
     * after 30 seconds.
     */
    public synchronized static void ensureExecutor() {
        if (TaskExecutor.executor == null) {
            (TaskExecutor.executor = new ScheduledThreadPoolExecutor(0, new NamedThreadFactory(), new RejectedTaskHandler())).setMaximumPoolSize(10);
            TaskExecutor.executor.setKeepAliveTime(30L, TaskExecutor.keepAliveUnit);
        }
    }

    public static final TimeUnit keepAliveUnit;

    static {
        keepAliveUnit = TimeUnit.SECONDS;
    }

    public synchronized static void execute(final Runnable runnable) {
        // Runs the task as soon as possible by scheduling it with zero delay.
        schedule(runnable, 0L, TimeUnit.NANOSECONDS);
    }

    public synchronized static void schedule(final Runnable runnable, final long delay, final TimeUnit unit) {
        ensureExecutor();
        // in debug mode the task is wrapped before scheduling
        if (AppUtil.debugMode) {
            TaskExecutor.executor.schedule(new SafeRunnable(runnable), delay, unit);
        }
        else {
            TaskExecutor.executor.schedule(runnable, delay, unit);
        }
    }
}

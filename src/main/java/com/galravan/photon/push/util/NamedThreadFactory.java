/*
 * Creates push worker threads named MMPush-1, MMPush-2 and so on, and logs each name as it is
 * made.
 */
package com.galravan.photon.push.util;

import com.galravan.mdlog.MDLog;

import app.util2.AppUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber;

    public NamedThreadFactory() {
        this.threadNumber = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        // getAndIncrement keeps numbers unique when threads are requested concurrently; the first
        // thread gets 1.
        final int number = this.threadNumber.getAndIncrement();
        final String prefixedBuilder = AppUtils.newBuilderString("MMPush-").append(number).toString();
        MDLog.i("MoPush-", "PhotonThreadFactory -> newThread : %s", prefixedBuilder);
        return new Thread(runnable, prefixedBuilder);
    }
}

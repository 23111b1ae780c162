/*
 * Handles tasks the push executor refuses by logging an error; the rejected task is dropped, not
 * run or retried.
 */
package com.galravan.photon.push.util;

import com.galravan.mdlog.MDLog;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class RejectedTaskHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(final Runnable runnable, final ThreadPoolExecutor threadPoolExecutor) {
        MDLog.e("MoPush-", "PhotonThreadFactory -> rejectedExecution");
    }
}

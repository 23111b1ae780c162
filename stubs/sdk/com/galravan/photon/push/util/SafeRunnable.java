// Stand-in for the Photon push SDK's debug task wrapper (com.galravan, not served): runs the task and logs what it throws.
package com.galravan.photon.push.util;

import com.galravan.mdlog.MDLog;

public final class SafeRunnable implements Runnable {
    private final Runnable runnable;

    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            MDLog.printErrStackTrace("MoPush-", t);
        }
    }
}

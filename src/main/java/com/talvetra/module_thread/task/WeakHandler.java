package com.talvetra.module_thread.task;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler for the app's thread pool: posts to the given looper and hands messages to the
 * callback, if one is given.
 */
public class WeakHandler extends Handler {

    public WeakHandler(Looper looper) {
        super(looper);
    }

    public WeakHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}

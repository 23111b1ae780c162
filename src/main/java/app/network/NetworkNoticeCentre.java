/*
 * Lazily created singleton that turns change requests into availability callbacks across two
 * threads. notifyNetworkChanged sends message 1 to a MessageLoop worker. The worker reads the
 * active network from ConnectivityManager and posts message 1 to the main-looper handler, with
 * arg1 0 when connected and -1 otherwise. That handler passes arg1 == 0 to every listener in the
 * map. The constructor must have created the worker handler first; otherwise notify only logs.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import d.a.n.log.FileLogger;
import d.a.n.log.Log2;
import app.device.util.AppContextHolder;
import app.threadpool.MessageLoop;

import java.util.Map;
import java.util.WeakHashMap;

public class NetworkNoticeCentre {

    /**
     * Keys are held weakly, so an entry can disappear once nothing else strongly references its
     * key string.
     */
    public WeakHashMap<String, NetworkListener> listeners = new WeakHashMap<>();

    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1: {
                    // This runs on the main thread; adding or removing listeners from inside
                    // onNetworkChanged would make this iteration throw
                    // ConcurrentModificationException.
                    for (Map.Entry<String, NetworkListener> entry : listeners.entrySet()) {
                        NetworkListener networkListener = entry.getValue();
                        boolean t = message.arg1 == 0;
                        networkListener.onNetworkChanged(t);
                    }
                    break;
                }
            }
            // Returning false lets the Handler's own handleMessage run afterwards, which does
            // nothing for this plain Handler.
            return false;
        }
    });

    /**
     * Volatile, so the double-checked locking in getInstance never hands a partly constructed
     * instance to another thread.
     */
    public static volatile NetworkNoticeCentre instance;

    public MessageLoop worker;

    public static NetworkNoticeCentre getInstance() {
        if (instance == null) {
            synchronized (NetworkNoticeCentre.class) {
                if (instance == null)
                    instance = new NetworkNoticeCentre();
            }
        }
        return instance;
    }

    public NetworkNoticeCentre() {
        MessageLoop loop = new MessageLoop("NetNoticeCentre") {
            @Override
            protected void handleLoopMessage(Message msg) {
                // The connection is read on the worker; the listeners hear it on the main thread (arg1 0: available).
                ConnectivityManager manager = (ConnectivityManager) AppContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                NetworkNoticeCentre.this.handler.obtainMessage(1, info != null && info.isConnected() ? 0 : -1, 0).sendToTarget();
            }
        };
        worker = loop;
        // stop any previous worker thread
        synchronized (loop.tag) {
            // Both steps lock loop.tag, the same monitor notifyNetworkChanged takes, so a sender
            // never sees a half-replaced thread and handler pair.
            if (loop.thread != null) {
                loop.thread.quit();
            }
            if (loop.handler != null) {
                loop.handler.removeCallbacks(loop.thread);
            }
            loop.thread = null;
            loop.handler = null;
        }
        // start a fresh worker thread with its own handler
        synchronized (loop.tag) {
            loop.thread = loop.new WorkerThread(loop.threadPriority);
            loop.thread.start();
            loop.handler = new Handler(loop.thread.getLooper(), loop.thread);
        }
    }


    public void notifyNetworkChanged() {
        MessageLoop loop = worker;
        synchronized (loop.tag) {
            if (loop.handler != null) {
                // handleLoopMessage does not read the what value 1. Every message, duplicates
                // included, triggers a fresh connectivity read and one main-thread broadcast.
                loop.handler.sendEmptyMessage(1);
            } else {
                // worker thread is not running: report it through the logger
                String tag = loop.tag;
                FileLogger fileLogger = Log2.logger;
                if (fileLogger != null && tag != null) {
                    String logTag = "biz_" + tag;
                    if (fileLogger.enabled) {
                        fileLogger.write(2, logTag, "mHandler == null");
                    }
                }
                Log2.LogListener logCallback = Log2.listener;
                if (logCallback != null) {
                    logCallback.v(tag, "mHandler == null");
                }
            }
        }
    }


}

/*
 * Runs posted objects one at a time on a dedicated HandlerThread and hands each to a QueueCallback
 * there. The constructor starts the thread and binds handler to its looper; post sends a message
 * that WorkerThread forwards only when what is 1 and callback is set. post and quit lock on
 * queueName, so once quit has nulled handler, later posts are dropped.
 */
package js.bridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class JsBridgeQueue {
    public String queueName = "JsBridgeQueue";

    public String threadSuffix;

    public volatile Handler handler;
    public volatile WorkerThread thread;

    public class WorkerThread extends HandlerThread implements Handler.Callback {

       public WorkerThread(String name) {
            super(name);
        }

        @Override
        public boolean handleMessage(Message message) {
            QueueCallback queueCallback = JsBridgeQueue.this.callback;
            if (queueCallback != null && message.what == 1) {
                queueCallback.onMessage(message.obj);
            }
            return false;
        }

    }

    public interface QueueCallback{
        // receives the object of a message posted with what == 1
        void onMessage(Object obj);
    }

    public QueueCallback callback;

    public JsBridgeQueue(String suffix) {

        this.queueName = new StringBuilder().append(queueName).append("_").append(suffix).toString();
        this.threadSuffix = suffix;
        thread = new WorkerThread(queueName);
        thread.start();
        // getLooper blocks until the new thread has prepared its looper, so handler is usable on
        // return.
        handler = new Handler(thread.getLooper(), thread);
    }

    public void quit(){
        synchronized (queueName) {
            if (thread != null) {
                thread.quit();
            }
            if (handler != null && thread != null){
                handler.removeCallbacks(thread);
            }

            thread = null;
            handler = null;
        }
    }



    public void post(int what, Object obj){

        synchronized (queueName){
            if (handler != null){
                handler.sendMessage(handler.obtainMessage(what, obj));
            }
        }

    }
}

/*
 * Broadcasts an event code and its arguments to every listener in listeners, running the loop in a
 * Runnable handed to AppThreadPool.runOnMainThread. The map has weak String keys, so an entry can
 * drop out once its key is no longer strongly referenced elsewhere.
 */
package event.bus;

import app.threadpool.AppThreadPool;

import java.util.Map;
import java.util.WeakHashMap;

public class EventDispatcher {


    public WeakHashMap<String, EventListener> listeners = new WeakHashMap<>();

    public void dispatch(final int event, final Object... args) {
        AppThreadPool.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, EventListener> entry:listeners.entrySet()
                     ) {

                    if (entry.getValue() != null){
                        entry.getValue().onEvent(event, args);
                    }
                }
            }
        });
    }

    public static class DispatcherHolder {
        public static EventDispatcher instance = new EventDispatcher();
    }
}

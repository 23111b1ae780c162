/*
 * Keeps one process-wide instance whose map lists subscribers by name. sendEvent gathers the
 * matching lists while holding the instance lock, then calls each subscriber after releasing it,
 * so callbacks run outside the lock. Events are built by chaining src, dst and msg, and getResult
 * returns the msg text.
 */
package com.talvetra.teldedex.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The web container's in-process event bus: subscribers are listed under a name ("mk"), and an
 * event goes to the names in its dst, or to every subscriber when it has none.
 */
public class GlobalEventManager {
    private static final GlobalEventManager instance = new GlobalEventManager();

    /**
     * Not synchronized itself; code that adds or removes entries must lock on the instance, as
     * sendEvent does, so that iteration never sees a change halfway through.
     */
    public final Map<String, List<Subscriber>> subscriberMap = new HashMap<>();

    public static GlobalEventManager getInstance() {
        return instance;
    }

    public void sendEvent(Event event) {
        List<Subscriber> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, List<Subscriber>> entry : subscriberMap.entrySet()) {
                // A null dst reaches every list, while an empty dst, from dst() with no names,
                // reaches none. A subscriber listed under two matched names is called twice.
                if (event.dst == null || Arrays.asList(event.dst).contains(entry.getKey())) {
                    targets.addAll(entry.getValue());
                }
            }
        }
        // Works on the snapshot, so subscribe or unsubscribe calls made from a callback do not
        // affect this delivery.
        for (Subscriber subscriber : targets) {
            subscriber.onGlobalEventReceived(event);
        }
    }

    public interface Subscriber {
        void onGlobalEventReceived(Event event);
    }

    public static class Event {
        private final String name;
        private String src;
        private String[] dst;
        private String msg;

        public Event(String name) {
            this.name = name;
        }

        public Event src(String src) {
            this.src = src;
            return this;
        }

        public Event dst(String... dst) {
            this.dst = dst;
            return this;
        }

        public Event msg(String msg) {
            this.msg = msg;
            return this;
        }

        public String getName() {
            return name;
        }

        public String getResult() {
            return msg;
        }
    }
}

/*
 * Routes GlobalEventSubscriber registrations and outgoing events through the shared
 * GlobalEventManager, filing each subscriber in its subscriberMap under the single key "mk" and
 * marking "mk" as the source of targeted events. Subscribers are wrapped in SubscriberAdapter,
 * whose equality follows the wrapped object, so register and unregister can build a new wrapper on
 * every call and still match earlier entries. Targets travel as one '|'-joined string produced by
 * getDstString and split again in sendEvent.
 */
package com.talvetra.teldedex.event;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>描述:默认的全局事件实现
 */

public class DefaultGlobalEventAdapter implements GlobalEventAdapter {


    @Override
    public void register(GlobalEventSubscriber subscriber) {
        GlobalEventManager manager = GlobalEventManager.getInstance();
        SubscriberAdapter adapter = new SubscriberAdapter(subscriber);
        // The manager's monitor is held for the whole lookup, create and add sequence so the list
        // is not created twice.
        synchronized (manager) {
            List<GlobalEventManager.Subscriber> list = manager.subscriberMap.get("mk");
            if (list == null) {
                list = new LinkedList<>();
                manager.subscriberMap.put("mk", list);
            }
            // Registering the same subscriber twice leaves one entry, since the new wrapper equals
            // the stored one.
            if (!list.contains(adapter)) {
                list.add(adapter);
            }
        }
    }

    @Override
    public void unregister(GlobalEventSubscriber subscriber) {
        GlobalEventManager manager = GlobalEventManager.getInstance();
        SubscriberAdapter adapter = new SubscriberAdapter(subscriber);
        synchronized (manager) {
            List<GlobalEventManager.Subscriber> list = manager.subscriberMap.get("mk");
            if (list != null) {
                Iterator<GlobalEventManager.Subscriber> iterator = list.iterator();
                while (iterator.hasNext()) {
                    GlobalEventManager.Subscriber registered = iterator.next();
                    if (registered != null && registered.equals(adapter)) {
                        iterator.remove();
                        // Only the first matching entry is removed; register's duplicate check
                        // means there is normally at most one.
                        break;
                    }
                }
                // An emptied list is dropped from the map, so a later register creates a new one.
                if (list.isEmpty()) {
                    manager.subscriberMap.remove("mk");
                }
            }
        }
    }

    @Override
    public void sendEvent(String name, String dst, JSONObject params) {
        GlobalEventManager.Event event = new GlobalEventManager.Event(name)
                .src("mk")
                .dst(dst.split("\\|"));
        if (params != null)
            event.msg(params.toString());
        GlobalEventManager.getInstance().sendEvent(event);
    }

    @Override
    public void sendEvent(String name) {
        // This form sets no source, targets or message on the event.
        GlobalEventManager.getInstance().sendEvent(new GlobalEventManager.Event(name));
    }

    @Override
    public String getDstString(String... subNameArray) {
        StringBuilder sb = new StringBuilder();
        // Joins with '|' between items only: ("a", "b") gives "a|b", one item gives itself, and an
        // empty array gives "".
        for (int i = 0, N = subNameArray.length; i < N; i++) {
            if (i != 0)
                sb.append('|');
            sb.append(subNameArray[i]);
        }
        return sb.toString();
    }

    public static final class SubscriberAdapter implements GlobalEventManager.Subscriber {

        public GlobalEventSubscriber subscriber;

        public SubscriberAdapter(GlobalEventSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SubscriberAdapter that = (SubscriberAdapter) o;

            // Two wrappers are equal when both wrap null or their subscribers are equal, matching
            // hashCode below.
            if (subscriber != null ? !subscriber.equals(that.subscriber) : that.subscriber != null)
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            return subscriber != null ? subscriber.hashCode() : 0;
        }

        @Override
        public void onGlobalEventReceived(GlobalEventManager.Event event) {
            // Forwards only the event name and result string; other event fields are not passed
            // on.
            subscriber.onReceiveEvent(event.getName(), event.getResult());
        }
    }

}

/*
 * Keeps its own list of InfoListeners and mirrors each add or remove to an inner listenerRegistry
 * when one is set.
 */
package app.beauty.filter.listener.impl;

import java.util.ArrayList;
import java.util.List;

import app.beauty.filter.info.InfoListener;
import app.beauty.filter.listener.ListenerRegistry;

public final class ListenerRegistryImpl implements ListenerRegistry {

    public ListenerRegistry listenerRegistry;
    public List<InfoListener> nativeListeners;

    public ListenerRegistryImpl() {
        nativeListeners = new ArrayList<>();
    }

    @Override
    public void addListener(InfoListener listener) {
        // Listeners added before listenerRegistry is set are not passed to it later.
        if (listenerRegistry != null) {
            listenerRegistry.addListener(listener);
        }
        // The inner registry gets every call, but the local list holds each listener only once.
        if (!nativeListeners.contains(listener)) {
            nativeListeners.add(listener);
        }
    }

    @Override
    public void removeListener(InfoListener listener) {
        if (listenerRegistry != null) {
            listenerRegistry.removeListener(listener);
        }
        if (nativeListeners.contains(listener)) {
            nativeListeners.remove(listener);
        }
    }
}

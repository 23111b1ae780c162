/*
 * Group filter that lets the parent handle each MMCV info update and then tells every registered
 * InfoListener about it.
 */
package app.beauty.filter;

import com.momo.mcamera.dokibeauty.DokiSingleLineGroupFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.beauty.filter.info.InfoListener;
import app.beauty.filter.listener.ListenerRegistry;
import imageprocessing.filter.BaseFilter;
import mmcv.MMCVInfo;

public final class ObservableGroupFilter extends DokiSingleLineGroupFilter implements ListenerRegistry {

    public ObservableGroupFilter(List<BaseFilter> filters) {
        super(filters);
        this.listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public void addListener(InfoListener listener) {
        // The contains check keeps one entry per listener, so adding the same listener twice still
        // gives one callback.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(InfoListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public synchronized void destroy() {
        // Listeners are cleared after the parent teardown, so later updates reach no listener.
        super.destroy();
        listeners.clear();
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        super.setMMCVInfo(info);
        // The copy-on-write list lets listeners be added or removed during this loop. Null entries
        // are skipped.
        for (InfoListener listener : listeners) {
            if (listener != null) listener.onInfoChanged(info);
        }
    }
    public List<InfoListener> listeners;
}

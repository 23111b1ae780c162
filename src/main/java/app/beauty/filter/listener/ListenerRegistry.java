/*
 * Contract for adding and removing InfoListener callbacks.
 */
package app.beauty.filter.listener;

import app.beauty.filter.info.InfoListener;

public interface ListenerRegistry {

    void addListener(InfoListener listener);

    void removeListener(InfoListener listener);

}

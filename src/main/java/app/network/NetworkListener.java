/*
 * Callback that NetworkNoticeCentre invokes on the main thread with network availability.
 */
package app.network;

public interface NetworkListener {
    public void onNetworkChanged(boolean isAvailable);
}

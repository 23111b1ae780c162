/*
 * Forwards ConnectivityManager callbacks to NetworkNoticeCentre, which rereads the active network
 * and tells its listeners. onAvailable, onLost and onUnavailable always request a notification.
 * onCapabilitiesChanged requests one only while lastState is -1, then sets it to 0. onLosing,
 * onLost and onUnavailable reset lastState to -1.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import d.a.n.log.Log2;

/**
 * 此回调使用参考 {@link ConnectivityManager.NetworkCallback}
 */
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public int lastState = -1; //0 可用  -1 不可用

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        NetworkNoticeCentre.getInstance().notifyNetworkChanged();
        Log2.info("CustomNetworkCallback", "onAvailable");
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Example: onAvailable notifies but leaves lastState at -1, so the next capability change
        // notifies once more and sets 0. Later changes stay silent until a reset.
        if (lastState == -1) {
            NetworkNoticeCentre.getInstance().notifyNetworkChanged();
            lastState = 0;
        }
        Log2.info("CustomNetworkCallback", "onCapabilitiesChanged");
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
        Log2.info("CustomNetworkCallback", "onLinkPropertiesChanged");
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        Log2.info("CustomNetworkCallback", "onLosing2");
        // No notification is sent here, but the reset lets the next capability change notify.
        lastState = -1;
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        NetworkNoticeCentre.getInstance().notifyNetworkChanged();
        Log2.info("CustomNetworkCallback", "onLost1");
        lastState = -1;
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        NetworkNoticeCentre.getInstance().notifyNetworkChanged();
        Log2.info("CustomNetworkCallback", "onUnavailable");
        lastState = -1;
    }
}

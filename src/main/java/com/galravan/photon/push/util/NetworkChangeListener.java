/*
 * NetworkChangeReceiver calls this on each listener registered with NetworkMonitor.
 */
package com.galravan.photon.push.util;

public interface NetworkChangeListener {
    public void onNetworkChanged();
}

/*
 * Turns connectivity broadcasts into onNetworkChanged calls, skipping repeats by comparing the new
 * state with the last state cached in NetworkMonitor's static fields. Losing the active network
 * clears the cache and notifies. A state that is not connected notifies only on the change from
 * connected. A connected state notifies only when the Wi-Fi access point or mobile network details
 * differ from the cache.
 */
package com.galravan.photon.push.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo info = null;
            // A failure while reading the active network is treated the same as having none.
            try {
                info = manager.getActiveNetworkInfo();
            } catch (Exception ignored) {}

            // This notifies on every such broadcast, even when already disconnected.
            if (info == null) {
                NetworkMonitor.lastNetworkInfo = null;
                NetworkMonitor.lastWifiInfo = null;
                notifyListeners();
            } else if (info.getDetailedState() != NetworkInfo.DetailedState.CONNECTED) {
                // wasConnected starts true, so the first non-connected broadcast after startup
                // also notifies.
                if (NetworkMonitor.wasConnected) {
                    NetworkMonitor.lastNetworkInfo = null;
                    NetworkMonitor.lastWifiInfo = null;
                    notifyListeners();
                }

                NetworkMonitor.wasConnected = false;
            } else {
                boolean notify;
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    notify = false;
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // Notifies when the new info is null, nothing is cached, or the BSSID, SSID or
                    // network id differ; the same access point reconnecting stays silent.
                    if (wifiInfo == null || NetworkMonitor.lastWifiInfo == null || NetworkMonitor.lastWifiInfo.getBSSID() == null || !NetworkMonitor.lastWifiInfo.getBSSID().equals(wifiInfo.getBSSID()) || !NetworkMonitor.lastWifiInfo.getSSID().equals(wifiInfo.getSSID()) || NetworkMonitor.lastWifiInfo.getNetworkId() != wifiInfo.getNetworkId()) {
                        notify = true;
                        NetworkMonitor.lastWifiInfo = wifiInfo;
                        NetworkMonitor.lastNetworkInfo = info;
                    }
                } else {
                    notify = false;
                    // Notifies unless the cached and new info share type and subtype and have
                    // equal extra info, where both null counts as equal. For example, the same
                    // mobile type moving to another subtype notifies.
                    if ((NetworkMonitor.lastNetworkInfo == null || NetworkMonitor.lastNetworkInfo.getExtraInfo() == null || info.getExtraInfo() == null || !NetworkMonitor.lastNetworkInfo.getExtraInfo().equals(info.getExtraInfo()) || NetworkMonitor.lastNetworkInfo.getSubtype() != info.getSubtype() || NetworkMonitor.lastNetworkInfo.getType() != info.getType()) && (NetworkMonitor.lastNetworkInfo == null || NetworkMonitor.lastNetworkInfo.getExtraInfo() != null || info.getExtraInfo() != null || NetworkMonitor.lastNetworkInfo.getSubtype() != info.getSubtype() || NetworkMonitor.lastNetworkInfo.getType() != info.getType())) {
                        notify = true;
                        NetworkMonitor.lastNetworkInfo = info;
                    }
                }

                if (notify) {
                    notifyListeners();
                }

                NetworkMonitor.wasConnected = true;
            }
        }

    }

    /**
     * Walks the list from the end, so a listener that removes itself during its callback does not
     * shift the entries still to be visited.
     */
    private void notifyListeners() {
        int last = NetworkMonitor.getListeners().size() - 1;

        for(int i = last; i >= 0; --i) {
            NetworkChangeListener listener = (NetworkChangeListener) NetworkMonitor.getListeners().get(i);
            listener.onNetworkChanged();
        }

    }
}

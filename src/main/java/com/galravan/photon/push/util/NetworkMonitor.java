/*
 * Keeps process-wide network state in static fields: the registered listeners and the last Wi-Fi
 * and network info, which NetworkChangeReceiver reads and updates on each connectivity broadcast.
 * Until init is called, no broadcasts are received and isNetworkAvailable returns false.
 */
package com.galravan.photon.push.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

import app.util2.AppUtils;

import java.util.List;

public class NetworkMonitor {
    public static Context appContext;
    public static BroadcastReceiver receiver;
    public static List listeners;
    public static WifiInfo lastWifiInfo;
    public static NetworkInfo lastNetworkInfo;
    public static boolean wasConnected;

    public static List getListeners() {
        return listeners;
    }

    static {
        NetworkMonitor.wasConnected = true;
        NetworkMonitor.listeners = AppUtils.newSynchronizedList();
        // A single receiver instance exists per process, and this is the one init registers.
        NetworkMonitor.receiver = new NetworkChangeReceiver();
    }

    public static void init(final Context appContext) {
        // Registers only once, since later calls see appContext already set. The application
        // context is kept so the registration is not tied to a shorter-lived Activity.
        if (appContext != null && NetworkMonitor.appContext == null) {
            NetworkMonitor.appContext = appContext.getApplicationContext();
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            NetworkMonitor.appContext.registerReceiver(receiver, intentFilter);
        }
    }

    public static void addListener(final NetworkChangeListener networkChangeListener) {
        NetworkMonitor.listeners.add(networkChangeListener);
    }

    public static void removeListener(final NetworkChangeListener networkChangeListener) {
        // Removing a listener that is not in the list does nothing.
        if (NetworkMonitor.listeners.contains(networkChangeListener)) {
            NetworkMonitor.listeners.remove(networkChangeListener);
        }
    }

    /**
     * Returns false before init, true when no ConnectivityManager is available, and otherwise
     * whether the active network is connected or connecting.
     */
    public static boolean isNetworkAvailable() {
        boolean b = false;
        if (NetworkMonitor.appContext == null) {
            b = false;
        } else {
            final ConnectivityManager connectivityManager = (ConnectivityManager)NetworkMonitor.appContext.getSystemService("connectivity");
            if (connectivityManager == null) {
                b = true;
            } else {
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                    b = true;
                }
            }
        }
        return b;
    }
}

/*
 * Reports whether any network is connected and whether the active network is Wi-Fi, using the
 * context from AppContextHolder. isNetworkConnected scans ConnectivityManager.getAllNetworks.
 * Where that method is missing at runtime, it falls back to hasConnectedNetworkInfo, which scans
 * getAllNetworkInfo. A missing context or service, or a failed lookup, gives false.
 */
package app.device.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkUtil {

    public static Uri PREFER_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    public static boolean isNetworkConnected() {
        if (AppContextHolder.getContext() == null)
            return false;
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        try {
            // getAllNetworks exists only from API 21. On older platforms the call raises
            // NoSuchMethodError, which is caught below to switch to the older scan.
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks != null) {
                NetworkInfo networkInfo = null;
                for (Network n : networks) {
                    try {
                        networkInfo = connectivityManager.getNetworkInfo(n);

                    } catch (Exception e) {
                    }
                    // If reading one network's info fails, networkInfo keeps the previous value,
                    // which was already found not connected. That network is in effect skipped and
                    // the scan goes on.
                    if (networkInfo != null && NetworkInfo.State.CONNECTED.equals(networkInfo.getState())) {
                        return true;
                    }
                }
            }
            return false;
        } catch (NoSuchMethodError e) {
            return hasConnectedNetworkInfo(connectivityManager);
        }
    }


    public static boolean hasConnectedNetworkInfo(ConnectivityManager connectivityManager) {
        NetworkInfo[] networkInfos;
        try {
            networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // Returns true as soon as any reported network is CONNECTED; an empty array or no
        // connected entry gives false.
        for (int i = 0; i < networkInfos.length; i++) {
            if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifi() {
        String strNetworkType = null;
        if (AppContextHolder.getContext() == null)
            return false;
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is checked. A mobile or other type, or no active network, leaves
        // the type unequal to "wifi" and gives false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = "wifi";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                strNetworkType = "mobile";
            }
        }
        if ("wifi".equals(strNetworkType)) {
            return true;
        }
        return false;
    }
}

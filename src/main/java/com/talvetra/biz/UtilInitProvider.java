/*
 * A content provider used only for its startup hook: onCreate stores the application context in
 * AppContextHolder, then registers for connectivity changes. registerNetworkListener prefers a
 * ConnectivityManager callback and falls back to a CONNECTIVITY_CHANGE broadcast receiver when
 * that service is missing. Both listeners live in fields and are created lazily, so later calls
 * reuse the same objects. The data methods return null or 0 and serve no content.
 */
package com.talvetra.biz;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;

import app.device.util.AppContextHolder;
import app.network.NetworkStateCallback;
import shared.app.common.util.network.NetworkChangeReceiver;
import d.a.n.log.Log2;

public class UtilInitProvider extends ContentProvider {


    /**
     * Created at most once by registerConnectivityReceiver; once it is non-null, later calls skip
     * both creation and registration.
     */
    public NetworkChangeReceiver connectivityReceiver;
    public NetworkStateCallback networkCallback;

    public final void registerNetworkListener() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Without a connectivity service, fall back to the broadcast receiver.
                if (connectivityManager == null) {
                    registerConnectivityReceiver();
                    return;
                }
                if (networkCallback == null) {
                    networkCallback = new NetworkStateCallback();
                }
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else {
                if (connectivityManager == null) {
                    registerConnectivityReceiver();
                    return;
                }
                // A Builder with no extra calls asks for its default capabilities, so below API 26
                // the callback follows networks that match those defaults rather than only the
                // default network.
                NetworkRequest request = new NetworkRequest.Builder().
                        build();
                if (networkCallback == null) {
                    networkCallback = new NetworkStateCallback();
                }
                connectivityManager.registerNetworkCallback(request, networkCallback);
            }
        } catch (Exception ex) {
            // Any failure while looking up the service or registering is only logged under the biz
            // tag, so startup continues without a listener.
            Log2.errorThrowable("biz", ex);
        }

    }

    public final void registerConnectivityReceiver() {
        if (connectivityReceiver == null) {
            connectivityReceiver = new NetworkChangeReceiver();

            IntentFilter filter = new IntentFilter();

            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

            getContext().registerReceiver(connectivityReceiver, filter);
        }
    }

@Override
public boolean onCreate() {
    try {
        // Stored before registerNetworkListener runs so code that reads AppContextHolder can reach
        // the application context; any exception in this block is swallowed.
        AppContextHolder.context = getContext().getApplicationContext();
        registerNetworkListener();
    } catch (Exception ex) {
    }
    return false;
}

@Override
public Cursor query(
        final Uri uri, final String[] strings, final String s,
        final String[] strings1, final String s1) {
    // query, getType, insert, delete and update are stubs that return null or 0.
    return null;
}

@Override
public String getType(final Uri uri) {
    return null;
}

@Override
public Uri insert(final Uri uri, final ContentValues contentValues) {
    return null;
}

@Override
public int delete(final Uri uri, final String s, final String[] strings) {
    return 0;
}

@Override
public int update(
        final Uri uri, final ContentValues contentValues, final String s,
        final String[] strings) {
    return 0;
}

}

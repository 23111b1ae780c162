/*
 * Each package id gets two long entries in the "offline_usage" preferences file, "<bid>.visit" and
 * "<bid>.check". getUsage reads both into one PackageMeta2, and each record method writes one.
 */
package app.core.hybrid.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.config3.AppConfigHolder;
import offline.model.PackageMeta2;

/**
 * The offline packages' usage records (last visit, last update check), kept in the app's preferences.
 */
public class OfflineStore {

    private SharedPreferences prefs() {
        return AppConfigHolder.getContext().getSharedPreferences("offline_usage", Context.MODE_PRIVATE);
    }

    public PackageMeta2 getUsage(String bid) {
        PackageMeta2 usage = new PackageMeta2(bid);
        // A package that was never recorded reads 0 for both times.
        usage.lastVisitTime = prefs().getLong(bid + ".visit", 0L);
        usage.lastCheckTime = prefs().getLong(bid + ".check", 0L);
        return usage;
    }

    public void recordUsage(String bid, long time) {
        // apply writes to disk in the background, but a following getUsage already sees the new
        // value.
        prefs().edit().putLong(bid + ".visit", time).apply();
    }

    public void recordCheck(String bid, long time) {
        prefs().edit().putLong(bid + ".check", time).apply();
    }
}

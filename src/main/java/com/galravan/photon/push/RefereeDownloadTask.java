/*
 * Fetches the referee configuration JSON and applies it to a RefereeManager. It records the update
 * time, version and refresh interval, rebuilds the IP lists of the referee and API hosts in the
 * shared host cache, and rebuilds the manager's AP address list with one entry per host and port.
 * The whole update runs while holding the manager's monitor, which is the lock the manager's
 * synchronized methods use, so those methods cannot interleave with the rebuild. The manager's
 * downloading flag is cleared in a finally block whatever the outcome, so the manager can schedule
 * a later download.
 */
package com.galravan.photon.push;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefereeDownloadTask implements Runnable {
    /**
     * This is the object whose lists and counters are rewritten, and also the lock held for the
     * whole update.
     */
    public final RefereeManager manager;

    public RefereeDownloadTask(final RefereeManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // A null or empty response counts as a failed request: nothing changes except that the
            // downloading flag is cleared in finally.
            final String json = RefereeFetcher.fetch();
            if (TextUtils.isEmpty(json)) {
                MDLog.d(RefereeManager.TAG, "referee request failed");
                return;
            }
            // 只允许一个线程进行数据更新
            synchronized (manager) {
                if (!TextUtils.isEmpty(json)) {
                    // 更新时间
                    manager.setLastUpdateTime(System.currentTimeMillis());
                    final long t1 = manager.getLastUpdateTime();
                    // The time is persisted so that a newly constructed RefereeManager reads it
                    // back and skips downloading until the interval has elapsed again.
                    PushPrefs.getPrefs().edit().putLong("p_referee_last_update_time", t1).commit();
                    final JSONObject obj = new JSONObject(json);
                    final int referee_version = obj.optInt("version", 0);
                    PushPrefs.getPrefs().edit().putInt("referee_version", referee_version).commit();
                    // The server sends seconds and the manager stores milliseconds, so 3600
                    // becomes 3,600,000. When the key is missing, -1 becomes -1000 ms, and the
                    // non-negative elapsed time in maybeDownloadReferee is then always greater, so
                    // every later call schedules another download.
                    final long t2 = obj.optLong("referee_update_interval", -1);
                    manager.setUpdateInterval(t2 * 1000L);
                    final long interval = manager.getUpdateInterval();
                    PushPrefs.getPrefs().edit().putLong("p_referee_update_interval", interval).commit();
                    // getJSONObject throws when "idc" is absent. That aborts the update after the
                    // time, version and interval have already been saved.
                    final JSONObject idc = obj.getJSONObject("idc");
                    // ====== 1. 刷新 referee 域名的真实IP ======
                    final JSONArray rawIps = obj.optJSONArray("referee.service.example");
                    // Without this array the referee host keeps its current cached list.
                    if (rawIps != null) {
                        final LinkedList<String> list = new LinkedList<>();
                        // 添加域名本身
                        list.addFirst("referee.service.example");
                        // 添加 referee 接口返回的 IP
                        for (int i = 0; i < rawIps.length(); i++) {
                            final String ip = rawIps.getString(i);
                            if (!TextUtils.isEmpty(ip)) {
                                MDLog.i(RefereeManager.TAG, "download ip : %s -> %s", "referee.service.example", ip);
                                list.add(ip);
                            }
                        }
                        // This replaces the previous list wholesale and also persists it through
                        // PushPrefs.
                        RefereeManager.hostCache.put("referee.service.example", list);
                        PushPrefs.saveHostIps("referee.service.example", list);
                    }
                    // ====== 2. 刷新 AP 和接口的真实IP ======
                    final Iterator iterator = idc.keys();
                    while (iterator.hasNext()) {
                        final String key = (String) iterator.next();
                        if ("push-ap.service.example".equals(key)) {
                            // AP 地址
                            final JSONArray ap = idc.getJSONArray(key);
                            // The list and both counters are reset before repopulating, so
                            // apMaxCount ends equal to the number of host/port pairs added below.
                            if (ap != null) {
                                manager.apList.clear();
                                manager.setApMaxCount(0);
                                manager.setApFailedCount(0);
                            }
                            // 读取端口
                            final JSONObject ports = obj.getJSONObject("paas-push-ap");
                            int[] portsArr = null;
                            if (ports != null && ports.has("port")) {
                                final JSONArray vports = ports.optJSONArray("port");
                                portsArr = new int[vports.length()];
                                for (int i = 0; i < vports.length(); ++i) {
                                    portsArr[i] = vports.optInt(i);
                                }
                            }
                            // Every host is paired with every port. For example, 2 hosts and ports
                            // [80, 443] give 4 ApAddress entries and an apMaxCount of 4. With no
                            // ports nothing is added, apMaxCount stays 0, and the first reported
                            // AP failure already triggers a refresh.
                            for (int i = 0; i < ap.length(); i++) {
                                final JSONObject obj2 = ap.getJSONObject(i);
                                if (obj2 != null) {
                                    final String host = obj2.optString("host");
                                    if (portsArr != null && portsArr.length > 0) {
                                        for (final int port : portsArr) {
                                            MDLog.i(RefereeManager.TAG, "download im address : %s:%d", host, port);
                                            manager.apList.add(new ApAddress(host, port));
                                            manager.incrementApMaxCount();
                                        }
                                    }
                                }
                            }
                        } else if ("push-api.service.example".equals(key) || "push-api-log.service.example".equals(key)) {
                            // API IP地址
                            final JSONArray rawIps2 = idc.getJSONArray(key);
                            if (rawIps2 != null) {
                                if (RefereeManager.hostCache.containsKey(key)) {
                                    // API IP地址先清空
                                    RefereeManager.hostCache.remove(key);
                                }
                                final LinkedList<String> list2 = new LinkedList<>();
                                // 添加域名本身
                                list2.addFirst(key);
                                // Unlike the referee array, each entry here is an object whose
                                // "host" field holds the IP; entries with an empty host are
                                // skipped.
                                for (int i2 = 0; i2 < rawIps2.length(); ++i2) {
                                    final JSONObject obj3 = rawIps2.getJSONObject(i2);
                                    if (obj3 != null) {
                                        final String ip2 = obj3.optString("host");
                                        if (!TextUtils.isEmpty(ip2)) {
                                            MDLog.i(RefereeManager.TAG, "download ip : %s -> %s", key, ip2);
                                            list2.add(ip2);
                                        }
                                    }
                                }
                                // 更新缓存
                                RefereeManager.hostCache.put(key, list2);
                                PushPrefs.saveHostIps(key, list2);
                            }
                        }
                    }
                }
                // 存储 AP 可用列表
                PushPrefs.saveApList(manager.apList);
            }
        } catch (Exception e) {
            // A JSON or parsing error is logged, and any changes already applied stay in place.
            MDLog.printErrStackTrace(RefereeManager.TAG, e);
        } finally {
            manager.setRefereeDownloading(false);
        }
    }
}

/*
 * Keeps the push client's server addresses: a rotating list of AP (IM) addresses, plus a static
 * per-host cache whose list heads are the preferred entries. Callers get an address from
 * getImAddress or getHostIp and then report the outcome. A failure moves the entry to the tail, a
 * success moves it to the head, and enough AP failures clear the list and request a referee
 * refresh. maybeDownloadReferee starts a RefereeDownloadTask on TaskExecutor once the stored
 * interval has elapsed. The refereeDownloading flag ensures only one download is scheduled at a
 * time. List changes are saved to PushPrefs so they can be restored when the in-memory copy is
 * empty.
 */
package com.galravan.photon.push;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.util.NetworkMonitor;
import com.galravan.photon.push.util.TaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class RefereeManager {
    static final String TAG = "MoPush-REFEREE";
    public volatile static RefereeManager instance;
    /**
     * Keyed by host name. The head of each list is what getHostIp returns, and failure reports
     * push entries toward the tail.
     */
    public static final Map<String, LinkedList<String>> hostCache = new ConcurrentHashMap<>();
    /**
     * IM地址
     */
    public final LinkedList<ApAddress> apList = new LinkedList<>();

    /**
     * 已失败次数
     */
    public volatile int apFailedCount;

    /**
     * AP地址个数
     */
    public volatile int apMaxCount;

    /**
     * 是否正在下载referee
     */
    public boolean refereeDownloading = false;

    /**
     * REFEREE最后更新时间 默认值0
     */
    public volatile long lastUpdateTime = PushPrefs.getPrefs().getLong("p_referee_last_update_time", 0);
    /**
     * Defaults to 24 hours in milliseconds (86,400,000) until a download stores the server's
     * interval.
     */
    public volatile long updateInterval = PushPrefs.getPrefs().getLong("p_referee_update_interval", 24 * 60 * 60 * 1000L);

    static {
        // referee 域名的默认 IP
        final LinkedList<String> list = new LinkedList<>();
        // Before any download, getHostIp("referee.service.example") returns this address. A
        // download that includes the referee IP array replaces this list.
        list.add("203.0.113.10");
        hostCache.put("referee.service.example", list);
    }

    /**
     * Double-checked locking: the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static RefereeManager getInstance() {
        if (instance == null) {
            synchronized (RefereeManager.class) {
                if (instance == null) {
                    instance = new RefereeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Construction can already schedule a download when the persisted last update time is older
     * than the interval.
     */
    public RefereeManager() {
        //下载预加载可用IP
        maybeDownloadReferee();
    }

    /**
     * 尝试下载Referee数据
     */
    private synchronized void maybeDownloadReferee() {
        // abs means a last update time in the future also counts as stale once the gap exceeds the
        // interval. A never-updated value of 0 always exceeds the 24-hour default.
        final long timeSinceLastUpdate = Math.abs(System.currentTimeMillis() - lastUpdateTime);
        final long interval = updateInterval;
        // 超过更新间隔时更新 Referee 数据
        if (timeSinceLastUpdate > interval) {
            MDLog.d(TAG, "[download referee] timeSinceLastUpdate(%d) > refereeUpdateInterval(%d)", timeSinceLastUpdate, interval);
            // 直接异步更新 AP 可用列表
            if (!refereeDownloading) {
                refereeDownloading = true;
                TaskExecutor.execute(new RefereeDownloadTask(this));
            }
        }
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * 向RefereeManager上报IM连接失败
     */
    public synchronized void reportApFailed(final ApAddress address) {
        if (address == null) {
            return;
        }
        // 网络不可用，提前退出
        if (!NetworkMonitor.isNetworkAvailable()) {
            MDLog.d(TAG, "im address failed : %s network unavailable", address.toString());
            return;
        }
        // 加一次错误次数
        apFailedCount++;
        MDLog.e(TAG, "im address failed %d : %s", apFailedCount, address.toString());
        // 失败次数达到AP地址个数时，重新下载IP地址
        if (apFailedCount >= apMaxCount) {
            MDLog.d(TAG, "[download referee] apCurrFailedCount(%d) > AP_MAX_FAILED_COUNT(%d)", apFailedCount,
                    apMaxCount);
            // 清除apList
            apList.clear();
            // 清除本地缓存
            PushPrefs.getPrefs().edit().remove("p_ap_address_list").commit();
            // 尝试刷新数据
            maybeDownloadReferee();
        } else {
            // An address not in the list, such as the default one, is ignored. Otherwise the
            // failed address is rotated to the tail so that peekFirst yields the next candidate.
            final int index = apList.indexOf(address);
            if (index < 0) {
                return;
            }
            if (index != apList.size() - 1) {
                // 移到末尾
                apList.remove(index);
                apList.addLast(address);
            }
            // 存储AP列表
            PushPrefs.saveApList(apList);
        }

    }

    /**
     * 向RefereeManager获取一个可用的IM地址
     */
    public synchronized ApAddress getImAddress() {
        // 可能下载新的REFEREE数据
        maybeDownloadReferee();
        // Lookup order is the in-memory list, then the saved JSON list, then the fixed default
        // host on port 8081.
        if (apList.size() > 0) {
            // 优先使用内存中的地址
            MDLog.i(TAG, "[memory cache] get im address : %s in %s", apList.peekFirst(), Arrays.toString(apList.toArray()));
            return apList.peekFirst();
        }
        // ====== 拿出缓存数据 ======
        final String apAddressJson = PushPrefs.getPrefs().getString("p_ap_address_list", new JSONArray().toString());
        final ArrayList<ApAddress> list = new ArrayList<>();
        try {
            final JSONArray arr = new JSONArray(apAddressJson);
            for (int index = 0; index < arr.length(); index++) {
                // Each saved entry is a string parsed by ApAddress(String). A JSON error keeps the
                // entries parsed before it.
                list.add(new ApAddress(arr.getString(index)));
            }
        } catch (JSONException e) {
            MDLog.printErrStackTrace("MoPush-IM", e);
        }
        if (list.size() > 0) {
            apList.addAll(list);
            // The counters are reset to match the restored list, so failure counting starts over
            // against it.
            apMaxCount = apList.size();
            apFailedCount = 0;
            // 使用本地缓存的AP可用列表
            MDLog.i(TAG, "[local cache] get im address : %s in %s", apList.peekFirst(), Arrays.toString(apList.toArray()));
            return apList.peekFirst();
        }
        // 使用默认的地址
        final ApAddress tmpaddr = new ApAddress("push-ap.service.example", 8081);
        MDLog.i(TAG, "[default] get im address : %s", tmpaddr);
        return tmpaddr;
    }

    /**
     * 获取域名对应的IP地址,<br/>
     * 规则:<br/>
     * 1. 优先返回内存缓存中的IP地址 <br/>
     * 2. 内存缓存中没有时从本地缓存重建 <br/>
     *
     * @param host 域名
     * @return IP地址
     */
    public synchronized String getHostIp(final String host) {
        // On a miss, the list is rebuilt from this host's saved JSON and cached even when empty.
        // An empty list makes peekFirst return null.
        if (!hostCache.containsKey(host)) {
            final String defHostJson = PushPrefs.getPrefs().getString("p_rfh_ip_" + host, new JSONArray().toString());
            final ArrayList<String> defList = new ArrayList<>();
            try {
                final JSONArray arr = new JSONArray(defHostJson);
                for (int index = 0; index < arr.length(); index++) {
                    defList.add(arr.getString(index));
                }
            } catch (JSONException e) {
                MDLog.printErrStackTrace("MoPush-IM", e);
            }
            final LinkedList<String> list = new LinkedList<>(defList);
            list.addAll(defList);
            hostCache.put(host, new LinkedList<>(defList));
        }
        final LinkedList<String> list = hostCache.get(host);
        if (list == null) {
            return null;
        }
        MDLog.i(TAG, "get host: %s in %s", list.peekFirst(), Arrays.toString(list.toArray()));
        return list.peekFirst();
    }

    /**
     * 向RefereeManager上报HTTP失败
     */
    public synchronized void reportHostFailed(final String host, final String hostIp) {
        if (!NetworkMonitor.isNetworkAvailable()) {
            return;
        }
        MDLog.e(TAG, "im address failed : %s %s", host, hostIp);
        //下载预加载可用IP
        maybeDownloadReferee();
        // 通过哈希表找到IP数组
        final LinkedList<String> list = hostCache.get(host);
        // 获取数组里面的某个目标 IP
        final int index = list.indexOf(hostIp);
        if (index < 0) {
            return;
        }
        if (index != list.size() - 1) {
            // 移到末尾
            list.remove(index);
            list.addLast(hostIp);
        }
    }

    /**
     * 保存AP地址并置于首位
     */
    public synchronized void saveAp(final ApAddress address) {
        if (address == null) {
            return;
        }
        MDLog.d(TAG, "save ap : %s", address.toString());
        // An existing address moves to the head, a new one is inserted there, and one already at
        // index 0 stays put. The list is saved for every non-null address.
        final int index = apList.indexOf(address);
        if (index > 0) {
            apList.remove(index);
            apList.addFirst(address);
        } else if (index < 0) {
            apList.addFirst(address);
        }
        PushPrefs.saveApList(apList);
    }

    /**
     * 设置域名的优先IP地址
     *
     * @param host 域名
     * @param ip   IP地址
     */
    public synchronized void preferHostIp(String host, String ip) {
        // 尝试下载Referee数据
        maybeDownloadReferee();
        // Like reportHostFailed, this assumes the host has a cached list. An IP not yet in the
        // list is added at the head, so the list grows.
        LinkedList<String> list = hostCache.get(host);
        int index = list.indexOf(ip);
        if (index > 0) {
            // 只有优先级靠后才需要移动
            list.remove(index);
        } else if (index == 0) {
            // 已在首部
            return;
        }
        // 添加到首部
        list.addFirst(ip);
    }

    /**
     * 向RefereeManager上报IM连接成功
     */
    public synchronized void reportApSuccess(final ApAddress address) {
        if (address == null) {
            return;
        }
        // 当AP连接成功，清空失败计数器
        apFailedCount = 0;
        MDLog.d(TAG, "im address success : %s", address.toString());
        // 默认地址不需要保存
        if (TextUtils.equals("push-ap.service.example", address.host)) {
            return;
        }
        final int index = apList.indexOf(address);
        if (index > 0) {
            apList.remove(index);
            apList.addFirst(address);
        } else if (index < 0) {
            apList.addFirst(address);
        }
        PushPrefs.saveApList(apList);
    }

    public void setApFailedCount(int n) {
        this.apFailedCount = n;
    }

    public void setRefereeDownloading(boolean downloading) {
        this.refereeDownloading = downloading;
    }

    public void setApMaxCount(int n) {
        this.apMaxCount = n;
    }

    public void setUpdateInterval(long interval) {
        this.updateInterval = interval;
    }

    public long getUpdateInterval() {
        return updateInterval;
    }

    public void incrementApMaxCount() {
        this.apMaxCount++;
    }
}

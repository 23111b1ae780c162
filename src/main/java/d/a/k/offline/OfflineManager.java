/*
 * Process-wide holder for offline packages that caches each package's loaded config and usage data
 * by bid and starts update checks on the thread pool. getOfflinePackage is the read path that
 * CheckUpdateTask also uses, and that task removes the cache entry after each check so the next
 * read reloads from disk.
 */
package d.a.k.offline;

import android.text.TextUtils;

import event.bus.EventSubscriber;
import offline.model.OfflinePackage;
import offline.model.PackageMeta2;
import app.core.hybrid.store.OfflineStore;
import d.a.k.web.ResultCallback;
import d.a.n.log.Log2;
import app.threadpool.AppThreadPool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OfflineManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built manager to
     * other threads.
     */
    public static volatile OfflineManager instance;
    public OfflineStore offlineStore;
    public Map<String, Long> timestamps;
    public HashMap<String, OfflinePackage> pageCache = new HashMap<>();

    public OfflineManager() {
        // created but never kept
        new ConcurrentHashMap<>();
        timestamps = new ConcurrentHashMap<>();
        this.offlineStore = new OfflineStore();
    }

    public static OfflineManager getInstance() {
        if (instance == null) {
            synchronized (OfflineManager.class) {
                if (instance == null) {
                    instance = new OfflineManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once, and bid "0" queues nothing; results arrive through the events that
     * CheckUpdateTask posts, not through a return value.
     */
    public void checkUpdate(final String bid, final String version, final ResultCallback callback) {
        if(TextUtils.equals("0",bid)){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        EventSubscriber checkCallback = new EventSubscriber() {
        };
        if(!TextUtils.equals("0",bid)){
            CheckUpdateTask task = new CheckUpdateTask(this, bid, version, params, checkCallback);
            Log2.debug("c", "robin-------检查更新 " + bid);
            AppThreadPool.submit(task, "checkUpdate");
        }
    }

    public OfflinePackage getOfflinePackage(String bid) {
        OfflinePackage pkg = this.pageCache.get(bid);
        // The cached entry is reused only when it has a config and its name equals bid. Otherwise
        // the package is loaded from the bid's cache directory, given its usage data from the
        // store and cached again.
        if (pkg == null || pkg.config == null || !TextUtils.equals(pkg.name, bid)) {
            Log2.debug("c", "robin-------需要读取离线包配置");
            pkg = new OfflinePackage(bid);
            pkg.load(CacheDirs.getDir(bid).getAbsolutePath());
            long getTime = System.currentTimeMillis();
            PackageMeta2 meta = this.offlineStore.getUsage(bid);
            Log2.debug("c", "robin-----读取离线包的使用情况 " + bid + "   耗时" + (System.currentTimeMillis() - getTime));
            pkg.meta = meta;
            this.pageCache.put(bid, pkg);
        } else {
            Log2.debug("c", "robin-------已经缓存离线包配置");
        }
        return pkg;
    }
}

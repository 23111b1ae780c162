/*
 * Runs on the app thread pool to ask the offline API whether the package named by bid has a newer
 * version, and installs it when the answer carries a download URL. execute loads the package
 * through the manager, posts its check info and records the check time. It then drops the
 * manager's cached entry so the next getOfflinePackage rereads the files on disk. The outcome is
 * sent twice, as a DownloadGameEvent on the default EventBus and through EventDispatcher, with
 * type 4100 and progress -1 for any exception.
 */
package d.a.k.offline;

import com.talvetra.teldedex.event.DownloadGameEvent;

import offline.api.OfflineApi;
import event.bus.EventDispatcher;
import event.bus.EventSubscriber;
import offline.model.OfflinePackage;
import d.a.n.log.Log2;
import app.threadpool.Job;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.config3.AppConfigHolder;
import d.a.k.offline2.AppCacheDirs;
import offline.model.LoadResult;
import okhttp3.Request;
import okhttp3.Response;

public class CheckUpdateTask extends Job {

    public final OfflineManager manager;
    public final String bid;
    public final String version;
    public final Map params;
    public final EventSubscriber callback;

    public CheckUpdateTask(OfflineManager manager, String bid, String version, Map params, EventSubscriber callback) {
        this.manager = manager;
        this.bid = bid;
        this.version = version;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void execute() {
        OfflinePackage pkg = manager.getOfflinePackage(bid);
        try {
            if (OfflineApi.instance == null) {
                OfflineApi.instance = new OfflineApi();
            }
            // The shared OfflineApi is created lazily just above; getOfflinePackage never returns
            // null, so pkg can be read here.
            LoadResult result = OfflineApi.instance.doPost(bid, version, pkg.getCheckInfo());
            // The check time is stored before any install, so it stays recorded even when the
            // download below throws.
            manager.offlineStore.recordCheck(bid, System.currentTimeMillis());
            // A null URL leaves the type at TYPE_NOT_UPDATE and writes nothing to disk.
            int type = DownloadGameEvent.TYPE_NOT_UPDATE;
            if (result.url != null) {
                install(result);
                type = DownloadGameEvent.TYPE_DOWNLOAD_SUC;
            }
            // Removing the cached entry makes the next lookup load from disk, so it sees the newly
            // installed files.
            manager.pageCache.remove(bid);
            org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadGameEvent().setBid(bid).setType(type).setProgress(100));
            EventDispatcher.DispatcherHolder.instance.dispatch(type, bid);
        } catch (Exception e) {
            e.printStackTrace();
            Log2.error("c", "robin----检查更新失败");
            org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadGameEvent().setBid(bid).setType(4100).setProgress(-1));
            EventDispatcher.DispatcherHolder.instance.dispatch(4100, bid);
        }
    }

    /**
     * Downloads the package zip and unpacks it under "unzip_tmp_<bid>" (never served while there), with the
     * answer's config.json, then puts it in place of the installed one.
     */
    public void install(LoadResult result) throws Exception {
        File tmp = new File(AppCacheDirs.getOfflineDir(), "unzip_tmp_" + bid);
        // Leftovers from an earlier attempt are cleared, so stale files cannot mix into the new
        // package.
        CacheDirs.deleteTree(tmp);
        tmp.mkdirs();
        Request request = new Request.Builder().url(result.url).build();
        try (Response response = AppConfigHolder.getHttpClient().newCall(request).execute();
             ZipInputStream zip = new ZipInputStream(response.body().byteStream())) {
            // The status is checked after the stream opens because both resources share the try
            // header; a throw here skips the rename, and the installed copy stays.
            if (!response.isSuccessful()) {
                throw new IOException("package download failed: " + response.code());
            }
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File file = new File(tmp, entry.getName());
                // Rejects any entry whose resolved path leaves tmp, such as "../x". The added
                // separator stops a sibling such as "unzip_tmp_abc2" from matching the prefix of
                // "unzip_tmp_abc".
                if (!file.getCanonicalPath().startsWith(tmp.getCanonicalPath() + File.separator)) {
                    throw new IOException("entry outside the package: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                // Copies only the current entry, because ZipInputStream reports end of stream at
                // the entry's boundary.
                Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The answer's config.json replaces any config.json that the zip carried.
        Files.write(new File(tmp, "config.json").toPath(), result.meta.json.toString().getBytes(StandardCharsets.UTF_8));
        // The old install is removed first, so renameTo moves tmp to a free target.
        CacheDirs.delete(bid);
        if (!tmp.renameTo(CacheDirs.getBidDir(bid))) {
            throw new IOException("cannot install package " + bid);
        }
    }
}

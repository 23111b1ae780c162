package d.a.k.offline;

import com.talvetra.teldedex.event.DownloadGameEvent;

import offline.api.OfflineApi;
import event.bus.EventDispatcher;
import event.bus.EventSubscriber;
import offline.model.OfflinePackage;
import d.a.n.log.Log2;
import app.threadpool.Job;

import java.util.Map;

/**
 * Background job that posts a package's check info, with its bid and version, to the update API.
 */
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
        // This load runs outside the try block, so a failure here sends no 4100 event.
        OfflinePackage pkg = manager.getOfflinePackage(bid);
        try {
            if (OfflineApi.instance == null) {
                // The shared API client is created on first use and then reused.
                OfflineApi.instance = new OfflineApi();
            }
            OfflineApi.instance.doPost(bid, version, pkg.getCheckInfo());
        } catch (Exception e) {
            e.printStackTrace();
            Log2.error("c", "robin----检查更新失败");
            // On any failure the same type 4100 reaches both event channels for this bid, and -1
            // is the progress reported.
            org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadGameEvent().setBid(bid).setType(4100).setProgress(-1));
            EventDispatcher.DispatcherHolder.instance.dispatch(4100, bid);
            return;
        }
        // a finished check always ends in a NullPointerException
        throw null;
    }
}

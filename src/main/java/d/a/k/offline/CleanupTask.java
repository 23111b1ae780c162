/*
 * Background job that removes a package's files on disk and its cached OfflinePackage entry, then
 * calls getUsage on the store for that bid.
 */
package d.a.k.offline;

import app.threadpool.Job;

public class CleanupTask extends Job {

    public final OfflineManager manager;
    public final String bid;

    public CleanupTask(OfflineManager manager, String bid) {
        this.manager = manager;
        this.bid = bid;
    }

    @Override
    public void execute() {
        CacheDirs.delete(bid);
        manager.pageCache.remove(bid);
        manager.offlineStore.getUsage(bid);
    }
}

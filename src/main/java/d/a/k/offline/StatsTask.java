/*
 * Background job that records one use of the package named by bid in the offline store, stamped
 * with the current time.
 */
package d.a.k.offline;

import app.threadpool.Job;

public class StatsTask extends Job {

    public final OfflineManager manager;
    public final String bid;

    public StatsTask(OfflineManager manager, String bid) {
        this.manager = manager;
        this.bid = bid;
    }

    @Override
    public void execute() {
        //统计次数
        this.manager.offlineStore.recordUsage(this.bid, System.currentTimeMillis());
    }
}

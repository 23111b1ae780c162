/*
 * Per-bid record of last visit time, last check time and size; toString prints only bid and
 * lastVisitTime.
 */
package offline.model;

public class PackageMeta2 {
    public PackageMeta2(String bid) {
        this.bid = bid;
    }

    public String bid;
    public long lastVisitTime;
    public long lastCheckTime;

    public long size;

    @Override
    public String toString() {
        return new StringBuilder("bid=").append(bid).append(";lastVisitTime=").append(lastVisitTime).toString();
    }
}

// Stand-in for the maker's vision SDK (mmcv, not served by any registry; native): the face tracker.
package mmcv;

public class Tracker {
}

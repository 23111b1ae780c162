// Stand-in for the maker's vision SDK (mmcv, not served by any registry): a filter that takes the detection result.
package mmcv;

public interface MMCVInfoReceiver {
    void setMMCVInfo(MMCVInfo info);
}

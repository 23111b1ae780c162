// Stand-in for the maker's vision SDK (lib.media.core.cv, not served by any registry): a processed frame with the faces the
// video processor found in it (videoInfo) and the values the effect filter reads.
package lib.media.core.cv;

import mmcv.MMCVInfo;

public class ProcessResult {
    public final MMCVInfo videoInfo = new MMCVInfo();
    public byte[] frameData;
    public int width;
    public int height;
    public boolean flipShow;
    public int rotateDegree;
    public int restoreDegree;
    public int warpType;

    public int getFaceCount() {
        return videoInfo.count;
    }

    public void setWarpType(int warpType) {
        this.warpType = warpType;
    }
}

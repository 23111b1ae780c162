// Stand-in for the maker's camera SDK vision info (renamed package app.graphics.camera.cv, not served by any registry):
// a detection result that can be copied.
package app.graphics.camera.cv;

import mmcv.MMCVInfo;

public class CvInfo extends MMCVInfo {
    @Override
    public CvInfo clone() {
        CvInfo copy = new CvInfo();
        copy.count = count;
        copy.faceRects = faceRects.clone();
        return copy;
    }
}

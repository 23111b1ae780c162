// Stand-in for the maker's vision SDK (lib.media.core.cv, not served by any registry): the detector's parameters; the video
// processor takes the video ones.
package lib.media.core.cv;

import com.momocv.BaseParams;
import com.momocv.FaceParams;
import com.momocv.videoprocessor.VideoParams;

public class ParamsHolder {
    public final BaseParams baseParams = new BaseParams();
    public final VideoParams videoParams = new VideoParams();
    public final FaceParams faceParams = new FaceParams();

    public ParamsHolder(int type) {
    }

    public Object getParams() {
        return videoParams;
    }
}

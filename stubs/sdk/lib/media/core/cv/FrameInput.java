// Stand-in for the maker's vision SDK (lib.media.core.cv, not served by any registry): the frame handed to the detector.
package lib.media.core.cv;

import com.momocv.MMFrame;

public class FrameInput {
    public final MMFrame frame = new MMFrame();
}

// Stand-in for the maker's vision SDK (com.momocv, not served by any registry; native): the video processor. Its models
// and detector are native, so no model loads and a frame shows no face; nothing to release.
package com.momocv.videoprocessor;

import com.momocv.MMFrame;

import mmcv.MMCVInfo;

public class VideoProcessor {
    public boolean LoadModel(String fdModelPath, String faModelPath) {
        return false;
    }

    public boolean ProcessFrame(MMFrame frame, VideoParams params, MMCVInfo info) {
        info.count = 0;
        info.faceRects = new float[0][];
        return false;
    }

    public void Release() {
    }
}

// Stand-in for the maker's vision SDK (com.momocv, not served by any registry; native): the video processor; nothing to release.
package com.momocv.videoprocessor;

public class VideoProcessor {
    public void Release() {
    }
}

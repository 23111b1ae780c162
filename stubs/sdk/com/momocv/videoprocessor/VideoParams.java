// Stand-in for the maker's vision SDK (com.momocv, not served by any registry; native): the video processor's switches.
package com.momocv.videoprocessor;

public class VideoParams {
    public boolean beauty_switch_;
    public boolean skin_switch_;
    public int warp_type_;
}

// Stand-in for the maker's vision SDK (com.momocv, not served by any registry; native): the face detector's switches.
package com.momocv;

public class FaceParams {
    public boolean detect_single_frame_;
    public boolean asynchronous_face_detect_;
    public boolean debug_on_;
    public boolean use_npd_;
    public boolean npd_accelerate_;
    public int frame_interval_;
}

// Stand-in for the maker's camera SDK (com.momo.mcamera, not served by any registry; a GL renderer): the
// effect/beauty filter; it keeps the lookup path, versions and face info it is given and draws nothing.
package com.momo.mcamera.mask;

import android.content.Context;

import imageprocessing.filter.BaseFilter;
import lib.media.core.cv.ProcessResult;

public class LightningEngineFilter extends BaseFilter {
    public String lookupPath;
    public int skinSmoothVersion;
    public int skinWhiteVersion;
    public boolean cartoonFaceEnable;
    public ProcessResult mmcvInfo;
    public final FrameBuffer glFrameBuffer = new FrameBuffer();

    /** The filter's output framebuffers; with no GL none is made, so the ids stay 0. */
    public static class FrameBuffer {
        public final int[] frameBuffers = new int[1];
    }

    public LightningEngineFilter(Context context) {
    }

    public LightningEngineFilter(Context context, boolean photoMode) {
    }

    public void setCartoonFaceEnable(boolean enable) {
        cartoonFaceEnable = enable;
    }

    public void setMMCVInfo(ProcessResult info, int format, boolean cartoon) {
        mmcvInfo = info;
    }

    public void setLookupPath(String path) {
        lookupPath = path;
    }

    public void clearLookup0() {
        lookupPath = null;
    }

    public void setSkinSmoothVersion(int version) {
        skinSmoothVersion = version;
    }

    public void setSkinWhiteVersion(int version) {
        skinWhiteVersion = version;
    }

    public void delayInit() {
    }
}

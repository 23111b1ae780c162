// Stand-in for the maker's camera SDK (com.momo.mcamera, not served by any registry; a GL renderer): the shared
// detection holder; keeps the last vision info.
package com.momo.mcamera.mask.detect;

import mmcv.MMCVInfo;

public class DetectManager {
    private static final DetectManager INSTANCE = new DetectManager();
    public MMCVInfo info;

    public static DetectManager getInstance() {
        return INSTANCE;
    }

    public void setMMCVInfo(MMCVInfo info) {
        this.info = info;
    }
}

// Stand-in for the maker's camera SDK (com.momo.mcamera, not served by any registry; a GL renderer): the
// effect/beauty filter; it keeps the lookup path and versions it is given and draws nothing.
package com.momo.mcamera.mask;

import android.content.Context;

import imageprocessing.filter.BaseFilter;

public class LightningEngineFilter extends BaseFilter {
    public String lookupPath;
    public int skinSmoothVersion;
    public int skinWhiteVersion;

    public LightningEngineFilter(Context context, boolean photoMode) {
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

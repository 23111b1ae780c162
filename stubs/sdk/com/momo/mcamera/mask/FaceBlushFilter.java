// Stand-in for the maker's camera SDK (com.momo.mcamera, not served by any registry; a GL renderer): the blush
// filter; keeps its intensity and draws nothing.
package com.momo.mcamera.mask;

import imageprocessing.filter.BaseFilter;

public class FaceBlushFilter extends BaseFilter {
    public float intensity;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}

// Stand-in for the maker's camera SDK (com.momo.mcamera, not served by any registry; a GL renderer): the sticker
// filter; draws nothing.
package com.momo.mcamera.mask;

import android.content.Context;

import imageprocessing.filter.BaseFilter;

public class StickerAdjustFilter extends BaseFilter {
    public StickerAdjustFilter(Context context) {
    }
}

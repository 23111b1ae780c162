// Stand-in for the maker's GL core SDK (com.core.glcore, not served by any registry; native): the segmentation model
// holder; nothing is loaded, so release does nothing.
package com.core.glcore.util;

public class SegmentHelper {
    public static void release() {
    }
}

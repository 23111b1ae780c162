// Stand-in for the maker's GL core SDK (com.core.glcore, not served by any registry; native): the segmentation model
// holder; it keeps the model path it is given, and nothing is loaded, so release does nothing.
package com.core.glcore.util;

public class SegmentHelper {
    public static String modelPath;

    public static void setModelPath(String path) {
        modelPath = path;
    }

    public static void release() {
    }
}

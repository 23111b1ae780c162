// Stand-in for the maker's GL core SDK (com.core.glcore, not served by any registry; native): the body-landmark model
// holder; it keeps the switch and model path it is given, and nothing is loaded, so release does nothing.
package com.core.glcore.util;

public class BodyLandHelper {
    public static boolean useBodyLand;
    public static String modelPath;

    public static void setUseBodyLand(boolean use) {
        useBodyLand = use;
    }

    public static void setModelTypeAndPath(boolean bodyLand, String path) {
        modelPath = path;
    }

    public static void release() {
    }
}

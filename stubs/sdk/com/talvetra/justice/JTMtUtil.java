// Stand-in for the Justice vision library's JNI entry points (libjustice_jni.so and its MNN/TFLite/OpenCV
// libraries, not served and not loadable in a JVM on x86 and Arm), built in place of the first commit's
// JTMtUtil.java, which only declares them native. Plain: an engine is a handle with no model, nothing is
// spam, and every frame's result names no label (no face, no portrait).
package com.talvetra.justice;

import android.graphics.Bitmap;
import android.util.Pair;

import java.util.List;

public final class JTMtUtil {
    private static final String VERSION = "0";

    public static long c1(String str, String[] strArr) {
        return 1;
    }

    public static long c2(List<Pair<String, String>> list) {
        return 1;
    }

    public static boolean ism1(long j, Bitmap bitmap) {
        return false;
    }

    public static boolean ism2(long j, byte[] bArr, int i, int i2, int i3) {
        return false;
    }

    public static String r1(long j, Bitmap bitmap, int i) {
        return "{\"e_c\":0,\"time\":0,\"v\":\"" + VERSION + "\"}";
    }

    public static String r2(long j, byte[] bArr, int i, int i2, int i3, int i4) {
        return r1(j, null, i4);
    }

    public static void rm(long j) {
    }

    public static String v() {
        return VERSION;
    }
}

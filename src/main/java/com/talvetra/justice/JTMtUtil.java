/*
 * Declares static native methods that take a long handle plus image data, either as a Bitmap or as
 * a byte array with int parameters. Justice calls ism1, ism2, r1 and r2 with its engine's
 * nativeHandle, using the boolean as a spam verdict and the strings as result text.
 */
package com.talvetra.justice;

import android.graphics.Bitmap;
import android.util.Pair;

import justice.engine.NativeLibLoader;

import java.util.List;

public final class JTMtUtil extends NativeLibLoader {
    public static native long c1(String str, String[] strArr);

    public static native long c2(List<Pair<String, String>> list);

    public static native boolean ism1(long j, Bitmap bitmap);

    public static native boolean ism2(long j, byte[] bArr, int i, int i2, int i3);

    public static native String r1(long j, Bitmap bitmap, int i);

    public static native String r2(long j, byte[] bArr, int i, int i2, int i3, int i4);

    public static native void rm(long j);

    public static native String v();
}

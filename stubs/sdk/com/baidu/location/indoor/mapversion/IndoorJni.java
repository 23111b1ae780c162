// Stand-in for the Baidu location SDK's indoor engine (a JNI library, not served): a plain stand-in with no indoor
// heading; the NaN it reports makes callers fall back to the device's own orientation.
package com.baidu.location.indoor.mapversion;

public class IndoorJni {
    public static float[] pgo() {
        return new float[]{Float.NaN};
    }
}

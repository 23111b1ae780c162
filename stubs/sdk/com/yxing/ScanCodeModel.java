// Stand-in for the YXing scanner library (JitPack only, not served): the options passed to the scan screen in the
// "model" Intent extra: a the starting activity, b the request code, d a flag of the caller's.
package com.yxing;

import android.app.Activity;

import java.io.Serializable;

public class ScanCodeModel implements Serializable {
    public transient Activity a;
    public int b;
    public boolean d;

    public ScanCodeModel(Activity activity) {
        this.a = activity;
    }
}

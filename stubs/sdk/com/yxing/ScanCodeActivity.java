// Stand-in for the YXing scanner library (JitPack only, not served): a plain stand-in for its scan screen; this host
// has no camera, so nothing is scanned. Holds the members the app's scan result handling calls.
package com.yxing;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;

public class ScanCodeActivity extends AppCompatActivity {
    public long lastToastTime;

    /** Gets each decoded code; with no camera on this host nothing is decoded. */
    public ResultCallback resultCallback;

    public boolean isValidCode(String code) {
        return !TextUtils.isEmpty(code);
    }

    public int getCodeType(BarcodeFormat format) {
        return format == null ? -1 : format.ordinal();
    }
}

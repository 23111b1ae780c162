// Stand-in for the YXing scanner library (JitPack only, not served): what the scan screen hands each decoded code to.
package com.yxing;

import com.google.zxing.Result;

public interface ResultCallback {
    void onResult(Result result);
}

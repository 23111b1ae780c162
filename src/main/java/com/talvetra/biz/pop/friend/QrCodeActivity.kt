package com.talvetra.biz.pop.friend

import android.os.Bundle
import app.scan.ScanResultHandler
import com.talvetra.biz.pop.R
import com.yxing.ScanCodeActivity

/**
 * 扫一扫: the scanner screen SearchActivity starts for a result; a valid code goes back as "code"/"code_type".
 */
class QrCodeActivity : ScanCodeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code)
        resultCallback = ScanResultHandler(this)
    }
}

/*
 * Handles decoded scan results. When the activity accepts a code, its format type and text are
 * returned as an OK result and the screen closes. When it rejects one, a toast appears at most
 * once per second.
 */
package app.scan

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.yxing.ResultCallback
import com.google.zxing.Result
import com.yxing.ScanCodeActivity

class ScanResultHandler(
    private val activity: ScanCodeActivity,
) : ResultCallback {

    override fun onResult(result: Result) {
        if (activity.isValidCode(result.text)) {
            // 1. 传送扫码信息
            val intent = Intent()
            intent.putExtra("code_type", activity.getCodeType(result.barcodeFormat))
            intent.putExtra("code", result.text)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            // The last toast time is stored on the activity. With a toast at 1000 ms, a reject at
            // 1500 ms stays silent and one at 2001 ms shows the toast again.
            if (System.currentTimeMillis() - activity.lastToastTime > 1000) {
                activity.lastToastTime = System.currentTimeMillis()
                // The toast is posted through runOnUiThread, so it is shown on the UI thread
                // whatever thread delivers the result.
                activity.runOnUiThread { showInvalidToast(activity) }
            }
        }
    }

    companion object {

        private fun showInvalidToast(activity: ScanCodeActivity) {
            Toast.makeText(activity, "无效二维码", Toast.LENGTH_SHORT).show()
        }
    }
}

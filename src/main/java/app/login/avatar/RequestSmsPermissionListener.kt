/*
 * Click handler that starts the SMS-code step. It ignores fast clicks, requires the agreement
 * checkbox, and goes on only while the next button is clickable. It then hides the keyboard and
 * logs an event when the SMS permissions are not yet held. Last, it requests RECEIVE_SMS and
 * READ_SMS, and SmsPermissionCallback decides what follows.
 */
package app.login.avatar

import android.view.View
import app.analytics.LogEventUtils
import app.util3.AppUtils
import app.util3.PermissionRequest

internal class RequestSmsPermissionListener(private val fragment: LoginPhoneFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (AppUtils.isFastClick()) {
            return
        }
        val bindings = fragment.binding
        if (!bindings.cbCheck.isChecked) {
            AppUtils.showToastText("请勾选同意用户协议")
            return
        }
        if (!bindings.tvNext.isClickable) {
            return
        }
        AppUtils.hideKeyboard(fragment.activity, bindings.etPhone.windowToken)
        //获取读取验证码的权限
        if (!PermissionRequest.isGranted(
                fragment.activity,
                "android.permission.RECEIVE_SMS",
                "android.permission.READ_SMS"
            )
        ) {
            LogEventUtils.logEvent("2-38")
        }
        val request = PermissionRequest(fragment.context)
        request.permission("android.permission.RECEIVE_SMS", "android.permission.READ_SMS")
        request.request(SmsPermissionCallback(fragment))
    }
}

/*
 * Handles debounced confirm taps: posts PolicyAgreeEvent on the default EventBus, logs an
 * analytics event, runs the dialog's confirm callback, then dismisses the dialog.
 */
package d.a.d.a.login.policy

import android.view.View

import com.talvetra.biz.pop.login.event.PolicyAgreeEvent

import app.analytics.LogEventUtils
import app.util3.AppUtils

import org.greenrobot.eventbus.EventBus

class ConfirmClickListener(
    val dialog: LoginPolicyDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isFastClick()) {
            EventBus.getDefault().post(PolicyAgreeEvent())
            LogEventUtils.logEvent("2-1")
            dialog.onConfirm()
            dialog.dismiss()
        }
    }
}

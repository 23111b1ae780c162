/*
 * Logs push token and command results under the "[initPush]" tag. Result 0 is treated as success;
 * any other value is logged with its raw fields. It supplies the round launcher icon as the small
 * notification icon. Four vendor channel switches return true, while isMeizuPushOpen returns
 * false.
 */
package app.core

import d.a.n.log.Log2
import com.galravan.photon.push.PushMessageReceiver
import com.talvetra.biz.pop.R

class PushReceiver : PushMessageReceiver() {

    companion object {
        const val TAG = "[initPush]"
    }

    override fun onToken(result: Int, token: String?, extra: String?) {
        if (result == 0) {
            Log2.info(TAG, "注册成功=>$token||$extra")
        } else {
            // The failure line carries the numeric result first, so it can be told apart from the
            // success line in the log.
            Log2.info(TAG, "$result||$token||$extra")
        }
    }

    override fun onCommand(commandType: Int, result: Int, extra: String?) {
        if (result == 0) {
            Log2.info(TAG, "调用成功 $commandType||$extra")
        } else {
            Log2.info(TAG, "$commandType||$result||$extra")
        }
    }

    override fun getSmallIcon(pkgName: String?): Int = R.mipmap.ic_launcher_round


    override fun isMiPushOpen(): Boolean = true
    override fun isHuaweiPushOpen(): Boolean = true
    override fun isVivoPushOpen(): Boolean = true
    override fun isOppoPushOpen(): Boolean = true
    override fun isMeizuPushOpen(): Boolean = false
}

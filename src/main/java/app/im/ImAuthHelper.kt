/*
 * Connects the app to the PhotonIM client and broadcasts every auth change on the default
 * EventBus. init configures the client with a server type and the app id. login2 registers the
 * state listener and session observer, attaches the user and logs in. logout2 logs out and
 * detaches the user. The state listener reacts to status codes: on 1 it starts message receiving
 * through ImClientHelper.init and posts AuthIMSucEvent; on 3, and on 2 with 403, it shows a toast,
 * posts an event and calls logout2.
 */
package app.im

import app.device.util.AppContextHolder
import d.a.n.log.Log2
import com.talvetra.biz.pop.R
import app.util3.AppUtils
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMDatabase
import com.dd.base.im.event.AuthIMFailEvent
import com.dd.base.im.event.AuthIMSucEvent
import com.dd.base.im.event.IMKickEvent
import com.dd.base.im.event.IMLoginEvent
import com.dd.base.im.event.IMLogoutEvent
import org.greenrobot.eventbus.EventBus

object ImAuthHelper {
    /**
     * login2 registers this listener, and each branch logs i, i1 and s under the tag
     * "ImClientHelper".
     */
    val stateListener = PhotonIMClient.PhotonIMStateListener { i, i1, s ->
        val showLog: String
        when (i) {
            1 -> {
                showLog = String.format("Auth Success i = %1\$d,i1= %2\$d,s = %3\$s", i, i1, s)
                Log2.debug("ImClientHelper", showLog)

                // Incoming messages reach the handlers only after a success callback has installed
                // the receiver.
                ImClientHelper.init()
                EventBus.getDefault().post(AuthIMSucEvent())
            }
            2 -> {
                showLog = String.format("Auth Fail i = %1\$d,i1= %2\$d,s = %3\$s", i, i1, s)
                Log2.debug("ImClientHelper", showLog)
                // Only failure code 403 triggers the toast, AuthIMFailEvent and logout; any other
                // failure code is only logged.
                if (i1 == 403) {
                    AppUtils.showToast(R.string.login_in_other)
                    EventBus.getDefault().post(AuthIMFailEvent())
                    logout2()
                }
            }
            3 -> {
                showLog = String.format("IM Kick i = %1\$d,i1= %2\$d,s = %3\$s", i, i1, s)
                Log2.debug("ImClientHelper", showLog)
                AppUtils.showToast(R.string.login_in_other)
                EventBus.getDefault().post(IMKickEvent())
                // A kick also logs out locally, so the client is logged out and the user id
                // detached.
                logout2()
            }
            else -> {
                showLog = String.format("Auth else i = %1\$d,i1= %2\$d,s = %3\$s", i, i1, s)
                Log2.debug("ImClientHelper", showLog)
            }
        }
    }

    /**
     * IM session observer
     */
    val sessionObserver = PhotonIMDatabase.SessionDataChangeObserver { i, i1, s ->
    }

    val reSendCallback = PhotonIMClient.PhotonIMReSendCallback { p0, p1, p2, p3, p4, p5 ->

    }

    fun init(config: IMConfig) {
        // Native debug logging is switched on only when the app logger is enabled.
        if (Log2.logger.enabled) {
            PhotonIMClient.getInstance().openDebugLog()
        }
        try {
            PhotonIMClient.getInstance().setPhotonIMReSendCallback(reSendCallback)
            // isOverseas selects server type 1, otherwise 0; this is set before the client's init
            // runs.
            if (config.isOverseas) {
                PhotonIMClient.getInstance().setPhotonIMServerType(1)
            } else {
                PhotonIMClient.getInstance().setPhotonIMServerType(0)
            }
            PhotonIMClient.getInstance().init(AppContextHolder.context, config.appId)
            PhotonIMClient.getInstance().setAutoConsumePacket(true)
        } catch (e: Exception) {
            Log2.error("ImClientHelper", "e=>$e")
        }
    }

    fun login2(userId: String, token: String, extra: Map<String, String>?) {
        try {
            // Returns early when the client already reports a logged-in status, so a repeated call
            // neither re-registers anything nor logs in again.
            if (PhotonIMClient.getInstance().currentIMLoginStatus()) {
                return
            }
            // The listener, DB mode, user id and observer are all set up before login is called.
            PhotonIMClient.getInstance().setPhotonIMStateListener(stateListener)
            PhotonIMClient.getInstance().setDBMode(1)
            PhotonIMClient.getInstance().attachUserId(userId)

            PhotonIMClient.getInstance().setPhotonIMReSendCallback(reSendCallback)
            PhotonIMDatabase.getInstance().addSessionDataChangeObserver(sessionObserver)
            PhotonIMClient.getInstance().login(userId, token, extra)

            // Posted once login returns without throwing; the actual auth result arrives
            // separately through stateListener as AuthIMSucEvent or AuthIMFailEvent.
            EventBus.getDefault().post(IMLoginEvent())

        } catch (e: Exception) {
            Log2.error("ImClientHelper", "e=>$e")
        }
    }

    fun logout2() {
        try {
            // logout runs before detachUserId; catching Throwable means even errors are logged
            // rather than propagated.
            PhotonIMClient.getInstance().logout()
            PhotonIMClient.getInstance().detachUserId()

            EventBus.getDefault().post(IMLogoutEvent())

        } catch (e: Throwable) {
            Log2.error("ImClientHelper", "e=>$e")
        }
    }
}

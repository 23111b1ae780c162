/*
 * Opens CueActivity for the profile shown in the head view, passing its user id and display name,
 * then logs event 5-16.
 */
package app.share.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.LogEventUtils
import app.user.CurrentUser
import com.talvetra.biz.pop.profile.CueActivity
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean
import com.talvetra.biz.pop.profile.weight.PersonalHeadView
import app.util3.isFastClick

/**
 * @description 鹊桥按钮
 */
class ChatClickListener(private val headView: PersonalHeadView, private val personalBean: PersonalBean) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 防止多次点击
        if (isFastClick()) {
            return
        }
        val context = headView.context
        val uid = personalBean.userAccountDTO.userId
        // A missing showName is sent as an empty string, so this extra is never null.
        val name = personalBean.showName ?: ""
        val intent = Intent(context, CueActivity::class.java)
        val bundle = Bundle()
        bundle.putString("remoteUid", uid)
        bundle.putString("remoteName", name)
        intent.putExtras(bundle)
        context?.startActivity(intent)

        var type = "2"
        // Type is 1 when the profile belongs to the signed-in user and 2 otherwise. The event is
        // logged even when the context is null and no activity was started.
        if (personalBean.userAccountDTO.userId == CurrentUser.getUserId2()) {
            type = "1"
        }
        LogEventUtils.logEventWithParams("5-16", "type" to type)
    }
}

/*
 * Lets the user set a remark name for a profile. It opens RemarkInputDialog prefilled with the
 * name currently shown in the head view. The entered text goes, with the profile's user id, to
 * PersonalViewModel.addUserRemarkName.
 */
package app.share.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.analytics.LogEventUtils
import app.core.ResourceIds
import app.feed.viewmodel.PersonalViewModel
import app.profile.works.RemarkInputDialog
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean
import com.talvetra.biz.pop.profile.weight.PersonalHeadView
import app.util3.isFastClick

/**
 * @description 添加备注
 */
class RemarkClickListener(
    private val headView: PersonalHeadView,
    private val fragmentManager: FragmentManager,
    private val callback: PersonalViewModel,
    val personalBean: PersonalBean,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 防止多次点击
        if (isFastClick()) {
            return
        }
        // The view found under ResourceIds.user_m_name must be a TextView, or this cast throws.
        val mName = headView.findViewCached(ResourceIds.user_m_name) as TextView
        RemarkInputDialog(mName.text.toString(), "添加备注") {
            callback.addUserRemarkName(it, personalBean.userAccountDTO.userId)
        }.show(fragmentManager, "RemarkInputDialogFragment")
        // Event 5-12 is logged when the dialog opens, not when a remark is saved.
        LogEventUtils.logEvent("5-12")
    }
}

/*
 * Opens the share dialog from app.profile.works, not the ShareDialog in this package, for the
 * given profile on the supplied FragmentManager. Each accepted click creates a new dialog.
 */
package app.share.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import app.profile.works.ShareDialog
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean
import app.util3.isFastClick

/**
 * @description 更多
 */
class MoreClickListener(private val personalBean: PersonalBean, private val fragmentManager: FragmentManager) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 防止多次点击
        if (isFastClick()) {
            return
        }
        val shareDialog = ShareDialog("2", "2")
        shareDialog.show2(personalBean, fragmentManager)
    }
}

/*
 * Click handler for the block option of PersonalMoreDialog, which toggles the shown user's block
 * state.
 */
package app.profile.works

import android.view.View
import app.share.ui.CustomDialog
import app.util3.AppUtils

class BlockUserClickListener(val dialog: PersonalMoreDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Repeated taps within the fast-click window are ignored, so only one confirmation dialog
        // opens.
        if (AppUtils.isFastClick()) {
            return
        }
        val bean = dialog.bean

        // A user who is already blocked is unblocked at once, with no confirmation; a null
        // relation counts as not blocked.
        if (bean.userRelationDTO?.block == true) {
            dialog.optionListener!!.onBlockChanged(bean, false)
            dialog.dismissAllowingStateLoss()
            return
        }
        // Blocking needs confirmation: the title includes the user's nickname, and
        // BlockConfirmAction applies the result.
        val confirmDialog = CustomDialog(
            StringBuilder("确定拉黑").append(bean.userAccountDTO.nickname).append("吗？")
                .toString(),
            "拉黑后将不可查看彼此的内容，且无法上传内容至对方主页",
            confirmText = "拉黑",
            callback = BlockConfirmAction(dialog)
        )
        confirmDialog.show(dialog.parentFragmentManager)
    }
}

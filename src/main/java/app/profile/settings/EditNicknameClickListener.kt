/*
 * Opens a prefilled input dialog for changing the nickname. The submitted text goes to
 * NicknameSubmitLambda.
 */
package app.profile.settings

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.talvetra.biz.pop.R
import app.profile.works.RemarkInputDialog
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.SettingActivity

class EditNicknameClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFastDoubleClick()) {
            return
        }
        // The current nickname is read back from the on-screen text view, so the dialog is
        // prefilled with whatever that view displays.
        val textView = activity.findViewById<AppCompatTextView>(R.id.tv_nick_name)
        val name = textView.text
        // If the view's text is null, no dialog opens.
        name?.let {
            RemarkInputDialog(it.toString(), "修改昵称", NicknameSubmitLambda(activity)).show(
                activity.supportFragmentManager,
                "InputDialogFragment"
            )
        }

    }
}

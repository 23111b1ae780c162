/*
 * Bottom sheet of per-user actions that shows the user's nickname and ID. Block and delete-friend
 * go through listener classes that may confirm first, while remark and relation forward straight
 * to MoreDialogListener. Every action path ends in dismissAllowingStateLoss, so the sheet closes
 * after one choice.
 */
package app.profile.works

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.feed.BottomDialogFragment
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean

class PersonalMoreDialog(val bean: PersonalBean, var optionListener: MoreDialogListener) :
    BottomDialogFragment() {

    /**
     * Implemented by the host to carry out each action; every method receives the same bean the
     * sheet was built with.
     */
    interface MoreDialogListener {
        fun onBlockChanged(bean: PersonalBean, block: Boolean)
        fun onDeleteFriend(bean: PersonalBean)
        fun onRemark(bean: PersonalBean)
        fun onRelation(bean: PersonalBean)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       return inflater.inflate(R.layout.personal_user_more_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bean: PersonalBean = this.bean
        requireView().findViewById<TextView>(R.id.user_name).text = bean.userAccountDTO.nickname
        requireView().findViewById<TextView>(R.id.user_id).text =
            StringBuilder("ID: ").append(bean.userAccountDTO.userId).toString()

        // The label follows the same block flag that BlockUserClickListener tests, so the shown
        // text matches the action a tap performs.
        if (this.bean.userRelationDTO?.block == true) {
            requireView().findViewById<TextView>(R.id.add_black_list).text = "解除拉黑"
        } else {
            requireView().findViewById<TextView>(R.id.add_black_list).text = "拉黑"
        }
        // Cancel only closes the sheet and notifies nobody.
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener(this::onCancelClicked)
        requireView().findViewById<TextView>(R.id.add_black_list).setOnClickListener(
            BlockUserClickListener(this)
        )
        requireView().findViewById<TextView>(R.id.delete_friend).setOnClickListener(
            DeleteFriendClickListener(
                this
            )
        )
        requireView().findViewById<TextView>(R.id.add_name).setOnClickListener(this::onRemarkClicked)
        requireView().findViewById<TextView>(R.id.relation).setOnClickListener(this::onRelationClicked)

    }

    private fun onCancelClicked(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onRemarkClicked(v: View) {
        if (optionListener != null) {
            optionListener!!.onRemark(bean)
        }
        dismissAllowingStateLoss()
    }

    private fun onRelationClicked(v: View) {
        if (optionListener != null) {
            optionListener!!.onRelation(bean)
        }
        dismissAllowingStateLoss()
    }
}

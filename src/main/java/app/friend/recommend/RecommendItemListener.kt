/*
 * Handles the recommend list's item and share-entry callbacks for AddFriendFragment, using the
 * fragment's viewModel, adapter and inviteDialog, and logs an analytics event for most actions.
 * Share entries call fragment.loadPage with fixed argument triples. Item actions update the view
 * model first, then drop the row at the given adapter position, so that position must still match
 * adapter.items. Deletion asks for confirmation until one confirmed removal clears a KvStore flag.
 * The action button either opens a friend-application dialog or, when the user id is empty, an SMS
 * invite confirmation.
 */
package app.friend.recommend

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.analytics.LogEventUtils
import app.dialog.ApplyFriendDialog
import app.dialog.NormalPopDialog
import app.friend.adapter.RecommendAdapter2
import app.friend.recommend.AddFriendFragment
import app.profile.cue.ProfileRouter
import app.storage.KvStore
import com.talvetra.biz.pop.friend.bean.RecommendAdapterBean

class RecommendItemListener(private val fragment: AddFriendFragment) :
    RecommendAdapter2.RecommendListener {
    override fun onItemClick(data: RecommendAdapterBean) {
        // A null userId makes the click do nothing.
        data.userId?.let { ProfileRouter.openPersonalPage(it, 2) }
    }

    override fun onContactClick() {
        fragment.loadPage(2, 6, 1)
        // The "innersource" value is the view model's current pageNum, so each share event records
        // which page the tap came from.
        LogEventUtils.logEvent(
            "6-8",
            hashMapOf(
                "class" to "3",
                "type" to "2",
                "innersource" to fragment.viewModel.pageNum
            )
        )
    }

    override fun onQqClick() {
        fragment.loadPage(2, 5, 3)
        LogEventUtils.logEvent(
            "6-8",
            hashMapOf(
                "class" to "1",
                "type" to "2",
                "innersource" to fragment.viewModel.pageNum
            )
        )
    }

    override fun onWxClick() {
        fragment.loadPage(1, 1, 3)
        LogEventUtils.logEvent(
            "6-8",
            hashMapOf(
                "class" to "2",
                "type" to "2",
                "innersource" to fragment.viewModel.pageNum
            )
        )
    }

    override fun onWxqClick() {
        // Opens the same shared inviteDialog as onMoreClick, but logs it with the "6-8" share
        // event and class "8".
        val dialog = fragment.inviteDialog
        dialog.show(fragment.childFragmentManager)
        LogEventUtils.logEvent(
            "6-8",
            hashMapOf(
                "class" to "8",
                "type" to "2",
                "innersource" to fragment.viewModel.pageNum
            )
        )
    }

    override fun onShareMore() {
        fragment.loadPage(1, 2, 1)
        LogEventUtils.logEvent(
            "6-8",
            hashMapOf(
                "class" to "4",
                "type" to "2",
                "innersource" to fragment.viewModel.pageNum
            )
        )
    }

    override fun onMoreClick() {
        val dialog = fragment.inviteDialog
        dialog.show(fragment.childFragmentManager)
        LogEventUtils.logEvent("6-29")
    }

    override fun onApplyItem(data: RecommendAdapterBean, i: Int) {
        // No confirmation here; the view model is told through ignoreRemoveItem before the row
        // leaves the adapter.
        fragment.viewModel.ignoreRemoveItem(data)
        val adapter = fragment.getAdapter()
        adapter.items.removeAt(i)
        adapter.notifyItemRemoved(i)
        adapter.notifyDataSetChanged()
        LogEventUtils.logEvent(
            "6-12",
            hashMapOf("target_uid" to (data.userId ?: ""))
        )
    }

    override fun onRemoveItem(data: RecommendAdapterBean, i: Int) {
        // Same row removal as onApplyItem, but through removeItem and with no analytics event.
        fragment.viewModel.removeItem(data)
        val adapter = fragment.getAdapter()
        adapter.items.removeAt(i)
        adapter.notifyItemRemoved(i)
        adapter.notifyDataSetChanged()
    }

    override fun onDeleteItem(data: RecommendAdapterBean, i: Int) {
        // The confirmation dialog is only shown for the first removal
        if (KvStore.getInstance().getBoolean(AddFriendFragment.firstRemoveKey, true)) {
            val listener: () -> Unit = {
                fragment.viewModel.removeUserRecommend(data.userId ?: "")
                fragment.getAdapter().removeItem(i)
                Toast.makeText(fragment.requireContext(), "移除成功", Toast.LENGTH_SHORT).show()
                KvStore.getInstance().putValueSafely(AddFriendFragment.firstRemoveKey, false)
            }
            NormalPopDialog(
                "确认移除",
                "他可能是你认识的人哦，移除后将无法恢复",
                onConfirm = listener
            ).show(fragment.childFragmentManager)
        } else {
            // Later deletes skip the dialog and remove the recommendation and the row at once.
            fragment.viewModel.removeUserRecommend(data.userId ?: "")
            val adapter = fragment.getAdapter()
            adapter.items.removeAt(i)
            adapter.notifyItemRemoved(i)
            adapter.notifyDataSetChanged()
            Toast.makeText(fragment.requireContext(), "移除成功", Toast.LENGTH_SHORT).show()
        }
        // Logged as soon as onDeleteItem runs, whether or not the dialog is later confirmed.
        LogEventUtils.logEvent(
            "6-18",
            hashMapOf("target_uid" to (data.userId ?: ""))
        )
    }

    override fun onButtonClick(data: RecommendAdapterBean, view: View) {
        // A non-empty userId marks an existing user who can receive a friend application;
        // otherwise the row is treated as a contact invited by phone.
        if (!TextUtils.isEmpty(data.userId)) {
            ApplyFriendDialog(data.name ?: "", 1) { edt, remark, type ->
                fragment.viewModel.applyFriend(data.userId ?: "", edt, "6", remark, type.toString())
                view?.visibility = View.VISIBLE
                (view as? TextView)?.apply {
                    text = "已申请"
                    // The bean's friendApply and applyButtonText are updated too, so a later
                    // rebind of this row still shows the applied state.
                    data.friendApply = true
                    data.applyButtonText = "已申请"
                }
                // Disabling the button stops a second application for the same row.
                view?.isEnabled = false
                LogEventUtils.logEvent(
                    "6-10",
                    hashMapOf("target_uid" to (data.userId ?: ""))
                )
            }.show(fragment.childFragmentManager)
        } else {
            NormalPopDialog(
                "邀请",
                "将通过短信给好友发送咕噜邀请，Ta注册后自动成为咕噜好友 ",
                "确认",
                "取消",
                {
                    // A null phone is sent as an empty string.
                    fragment.viewModel.inviteUser(data.phone ?: "")
                    view?.visibility = View.VISIBLE
                    (view as? TextView)?.text = "已邀请"
                    view?.isEnabled = false
                    LogEventUtils.logEvent(
                        "6-15",
                        hashMapOf(
                            "type" to "2",
                            "innersource" to "2",
                            "target_uid" to (data.userId ?: "")
                        )
                    )
                }
            ).show(fragment.childFragmentManager)
        }
    }

    override fun onPermissionClick() {
        LogEventUtils.logEvent(
            "3-30",
            hashMapOf("type" to "1")
        )
        // The analytics event is logged before the permission check runs.
        fragment.checkContactsPermission()
    }
}

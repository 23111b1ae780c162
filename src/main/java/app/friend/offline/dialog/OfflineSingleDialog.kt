/*
 * Shows a dialog fragment that lists friends by circle-cropped avatar and nickname in up to four
 * rows, with a "+N" label when there are more than four. The continue button passes the friend
 * list to the button callback and then dismisses. Any dismissal that did not start from that
 * button runs the no-action callback instead. The clicked flag decides which callback runs: the
 * button handler sets it, onDismiss reads it, and onViewCreated resets it.
 */
package app.friend.offline.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import coil.load
import coil.transform.CircleCropTransformation

import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.bean.QueryFriendsDuringOffline

import app.ui.binding.DialogOfflineSingleBinding
import app.feed.BottomDialogFragment

class OfflineSingleDialog (
    data: QueryFriendsDuringOffline,
    btnClick: ((friendList: java.util.ArrayList<String>)-> Unit),
    dismissNoAction: (()->Unit)) : BottomDialogFragment() {
    var friendData = data
    val onBtnClickCallback = btnClick
    val onDismissNoAction = dismissNoAction
    /**
     * True only after a continue tap, so onDismiss can tell a button dismissal from any other;
     * onViewCreated sets it back to false.
     */
    var clicked = false
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogOfflineSingleBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached; the binding's root becomes the fragment's
        // view.
        binding = DialogOfflineSingleBinding.bind(inflater.inflate(R.layout.dialog_offline_single, null, false))
        return binding.root
    }

    /**
     * The flag is set before dismiss so that onDismiss sees the tap and skips the no-action
     * callback. The list passed on is friendList, not the detail list.
     */
    private fun onButtonClick(view: View) {
        clicked = true
        onBtnClickCallback.invoke(friendData.friendList)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs for every dismissal, and calls the no-action callback only when clicked is still false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!clicked)
            onDismissNoAction?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The method reference fits View.OnClickListener; the clicked view is ignored.
        binding.tvContinue.setOnClickListener(this::onButtonClick)

        // Each branch is chosen by friendList.size but reads friendDetailList by index, so
        // friendDetailList needs at least min(size, 4) entries. For example, size 2 reads entries
        // 0 and 1. A size of 0 matches no branch and leaves every row untouched. Row 1 is only
        // filled, never made visible, here.
        if (friendData.friendList.size == 1) {
            binding.ivUserAvatar1.load(friendData.friendDetailList[0].avatar){
                transformations(CircleCropTransformation())
            }
            binding.ivUserName1.text = friendData.friendDetailList[0].nickname
        }
        if (friendData.friendList.size == 2) {
            binding.ivUserAvatar1.load(friendData.friendDetailList[0].avatar){
                transformations(CircleCropTransformation())
            }
            binding.ivUserName1.text = friendData.friendDetailList[0].nickname
            binding.ivUserRoot2.visibility = View.VISIBLE
            binding.ivUserAvatar2.load(friendData.friendDetailList[1].avatar){
                transformations(CircleCropTransformation())
            }

            binding.ivUserName2.text = friendData.friendDetailList[1].nickname
        }
        if (friendData.friendList.size == 3) {
            binding.ivUserAvatar1.load(friendData.friendDetailList[0].avatar){
                transformations(CircleCropTransformation())
            }
            binding.ivUserName1.text = friendData.friendDetailList[0].nickname
            binding.ivUserRoot2.visibility = View.VISIBLE
            binding.ivUserAvatar2.load(friendData.friendDetailList[1].avatar){
                transformations(CircleCropTransformation())
            }
            binding.ivUserName2.text = friendData.friendDetailList[1].nickname
            binding.ivUserRoot3.visibility = View.VISIBLE
            binding.ivUserAvatar3.load(friendData.friendDetailList[2].avatar){
                transformations(CircleCropTransformation())
            }
            binding.ivUserName3.text = friendData.friendDetailList[2].nickname
        }
        // With exactly four friends every row is shown and the "+N" label is hidden.
        if (friendData.friendList.size == 4) {
            binding.ivUserAvatar1.load(friendData.friendDetailList[0].avatar){
                transformations(CircleCropTransformation())
            }
            binding.ivUserName1.text = friendData.friendDetailList[0].nickname
            binding.ivUserRoot2.visibility = View.VISIBLE
            binding.ivUserAvatar2.load(friendData.friendDetailList[1].avatar){
                transformations(CircleCropTransformation())
            }
            binding.ivUserName2.text = friendData.friendDetailList[1].nickname
            binding.ivUserRoot3.visibility = View.VISIBLE
            binding.ivUserAvatar3.load(friendData.friendDetailList[2].avatar){
                transformations(CircleCropTransformation())
            }
            binding.ivUserName3.text = friendData.friendDetailList[2].nickname
            binding.ivUserRoot4.visibility = View.VISIBLE
            binding.ivUserAvatar4.load(friendData.friendDetailList[3].avatar){
                transformations(CircleCropTransformation())
            }
            binding.ivUserName4.text = friendData.friendDetailList[3].nickname
            binding.tvUserMore.visibility = View.GONE
        }
        // Four rows are filled. The label counts friendList entries beyond friendDetailList, not
        // beyond the four rows: for 7 friends with 4 details it reads "+3", and for 7 friends with
        // 7 details it reads "+0".
        if (friendData.friendList.size > 4) {
            binding.ivUserAvatar1.load(friendData.friendDetailList[0].avatar){
                transformations(CircleCropTransformation())
            }
            binding.ivUserName1.text = friendData.friendDetailList[0].nickname
            binding.ivUserRoot2.visibility = View.VISIBLE
            binding.ivUserAvatar2.load(friendData.friendDetailList[1].avatar){
                transformations(CircleCropTransformation())
            }
            binding.ivUserName2.text = friendData.friendDetailList[1].nickname
            binding.ivUserRoot3.visibility = View.VISIBLE
            binding.ivUserAvatar3.load(friendData.friendDetailList[2].avatar){
                transformations(CircleCropTransformation())
            }
            binding.ivUserName3.text = friendData.friendDetailList[2].nickname
            binding.ivUserRoot4.visibility = View.VISIBLE
            binding.ivUserAvatar4.load(friendData.friendDetailList[3].avatar){
                transformations(CircleCropTransformation())
            }
            binding.ivUserName4.text = friendData.friendDetailList[3].nickname
            // count of friends without shown details
            binding.tvUserMore.text = "+${friendData.friendList.size - friendData.friendDetailList.size}"
        }
        // Reset after the rows are filled, so a newly created view starts as not clicked.
        clicked = false
    }
}

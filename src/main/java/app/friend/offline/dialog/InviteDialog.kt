/*
 * Bottom-sheet dialog that shows an invite's participants, caller-supplied info text and a
 * continue button. The view shows up to four circular avatars, with the inviter first and then the
 * invitees other than the current user, plus a "+N" label for extra invitees. Tapping continue
 * goes through ContinueClickListener, which sets clicked and runs btnClick. If the view is
 * destroyed while clicked is still false, the shared StartPopFlowManager flow is finished.
 */
package app.friend.offline.dialog

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean

import app.feed.BottomDialogFragment
import app.pop.flow.StartPopFlowManager
import app.ui.binding.DialogNormalInviteBinding
import app.user.CurrentUser
import app.util2.AppUtils
import coil.load
import coil.transform.CircleCropTransformation

class InviteDialog(
    private val joinInviteBean: JoinInviteBean,
    private val info: SpannableString,
    private val btnText: String,
    val btnClick: (InviteDialog) -> Unit,
) : BottomDialogFragment() {

    private lateinit var binding: DialogNormalInviteBinding

    /**
     * Read in onDestroyView to tell a continue tap apart from any other dismissal; it is written
     * by ContinueClickListener.
     */
    var clicked = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_normal_invite, null, false)
        val viewBinding = DialogNormalInviteBinding.bind(rootView)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Closing the dialog without tapping continue ends the whole pop flow, not just this
        // dialog.
        if (!clicked) {
            StartPopFlowManager.DEFAULT.finishFlow()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvContinue.setOnClickListener(ContinueClickListener(this))
        // Inviter first, followed by the invited users other than the current user
        val list =
            joinInviteBean.beInvitedUserDTOList.filterNot { it.userId == CurrentUser.getUserId2() }
                .toMutableList().apply {
                    // Index 0 is always the inviter, so the list is never empty and the first
                    // avatar always shows.
                    add(0, joinInviteBean.inviteUserDTO)
                }
        if (list.isNotEmpty()) {
            binding.ivUserAvatar1.visibility = View.VISIBLE
            binding.ivUserAvatar1.load(list[0].avatar) {
                transformations(CircleCropTransformation())
            }
        }
        if (list.size > 1) {
            binding.ivUserAvatar2.visibility = View.VISIBLE
            binding.ivUserAvatar2.load(list[1].avatar) {
                transformations(CircleCropTransformation())
            }
        }
        if (list.size > 2) {
            binding.ivUserAvatar3.visibility = View.VISIBLE
            binding.ivUserAvatar3.load(list[2].avatar) {
                transformations(CircleCropTransformation())
            }
        }
        if (list.size > 3) {
            binding.ivUserAvatar4.visibility = View.VISIBLE
            binding.ivUserAvatar4.load(list[3].avatar) {
                transformations(CircleCropTransformation())
            }
        }
        // Counts from beInvitedUserCount rather than the list, so the filtered current user and
        // the inviter do not change it; for example, a count of 7 shows "+3".
        if (joinInviteBean.beInvitedUserCount > 4) {
            binding.tvUserMore.visibility = View.VISIBLE
            val newBuilderChar = AppUtils.newBuilderChar('+')
            binding.tvUserMore.text =
                newBuilderChar.append(joinInviteBean.beInvitedUserCount - 4).toString()
        }
        binding.tvInviteInfo.text = info
        binding.tvContinue.text = btnText
        // Reset on each view creation so a recreated view again finishes the flow unless continue
        // is tapped.
        clicked = false
    }

}

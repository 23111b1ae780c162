/*
 * A full-screen bottom dialog shows an inviter's avatar, name and a message, and the caller
 * injects the behavior. The message comes from refreshInfo, and the button's label and action come
 * from btnText and btnClick. Every click listener receives the dialog itself. displayName is
 * mutable so that a later rename can replace it. binding is set only in onCreateView, so code that
 * touches it must run after that.
 */
package app.friend.offline.dialog

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.feed.BottomDialogFragment
import app.ui.binding.FourTextBinding

import coil.load
import coil.transform.CircleCropTransformation

import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean

/**
 * 邀请弹窗：展示邀请人的头像、名字和邀请信息
 */
class InviteDialog2(
        val joinInviteBean: JoinInviteBean,
        val refreshInfo: (String) -> SpannableString,
        val btnText: String,
        val btnClick: (InviteDialog2) -> Unit
) : BottomDialogFragment() {
    // 有备注名时展示备注名，否则展示昵称
    var displayName: String = joinInviteBean.inviteUserDTO.run {
        // A non-empty remarkName wins over the nickname. The ?: "" only satisfies the nullable
        // type.
        if (remarkName.isNullOrEmpty()) nickname else remarkName ?: ""
    }

    lateinit var binding: FourTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen theme, together with MATCH_PARENT in onStart, makes the dialog cover the
        // whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FourTextBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are read once the dialog has started. The ?. chain does nothing if
        // there is no dialog or window.
        var params = dialog?.window?.attributes

        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            tvEditName.setOnClickListener(OpenRemarkDialogClickListener(this@InviteDialog2))
            tvContinue.setOnClickListener(InviteDialogConfirmClickListener(this@InviteDialog2))
            rootView.setOnClickListener(InviteDismissClickListener(this@InviteDialog2))
            val avatar = joinInviteBean.inviteUserDTO.avatar
            ivAvatar.load(avatar) { transformations(CircleCropTransformation()) }
            tvNickName.text = displayName
            // A name longer than 6 characters is cut to its first 6 plus "...". For example, an
            // 8-character name yields 6 characters and an ellipsis, while tvNickName keeps the
            // full name.
            tvInviteInfo.text = refreshInfo(if (displayName.length > 6) "${displayName.substring(0, 6)}..." else displayName)
            tvContinue.text = btnText
        }
    }
}

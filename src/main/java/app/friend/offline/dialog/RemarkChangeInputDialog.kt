/*
 * Bottom sheet for editing a remark name about another user. The binding is created in
 * onCreateView, and onViewCreated, the focus task and both listeners then read it. The constructor
 * values are plain properties that submitRemark reads later.
 */
package app.friend.offline.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.share.ui.BaseBottomDialog
import app.ui.binding.InputBarBinding
import app.util3.hideKeyboard
import coil.load
import coil.transform.CircleCropTransformation
import com.talvetra.biz.pop.R

class RemarkChangeInputDialog(
    var remoteUid: String,
    var avatar: String,
    var nickname: String,
    var onConfirm: ((String) -> Unit)?
) : BaseBottomDialog() {

    lateinit var binding: InputBarBinding

    /**
     * Posted 200 ms after the view is created to focus the field and raise the keyboard.
     * onDestroyView removes it so it cannot run after the view is gone, when activity!! might
     * fail.
     */
    private val focusTask = Runnable { focusRemarkInput(this) }

    private fun focusRemarkInput(dialog: RemarkChangeInputDialog) {
        val activity = dialog.activity!!
        val inputText = dialog.binding.etRemark

        inputText.setFocusable(true)
        inputText.setFocusableInTouchMode(true)
        inputText.requestFocus()

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InputBarBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // The pending focus task is cancelled before the keyboard is hidden, so it cannot reopen
        // the keyboard afterwards.
        binding.etRemark.removeCallbacks(focusTask)
        hideKeyboard(requireActivity(), binding.etRemark.windowToken)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivAvatar.load(avatar) { transformations(CircleCropTransformation()) }
        binding.tvNickName.text = nickname
        // The field starts out holding the nickname. This setText runs before the watcher is
        // attached, so it does not change the confirm button's visibility.
        binding.etRemark.setText(nickname)
        binding.etRemark.addTextChangedListener(RemarkTextWatcher(this))
        binding.tvConfirm.setOnClickListener(RemarkConfirmClickListener(this))
        binding.etRemark.postDelayed(focusTask, 200)
    }
}

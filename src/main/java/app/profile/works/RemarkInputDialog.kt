/*
 * Bottom-sheet editor for a remark name. It opens with the current name preselected and the
 * keyboard raised, and fades the field's background in. A watcher shows the save button only while
 * there is text. Save passes the cleaned text to the callback, and both save and dismiss cancel
 * the fade before closing.
 */
package app.profile.works

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.share.ui.BaseBottomDialog
import app.util3.AppUtils
import com.talvetra.biz.pop.R

class RemarkInputDialog(
    var remarkName: String,
    var hit: String,
    var callback: Function1<String, Unit>
) : BaseBottomDialog() {

    /**
     * Runs from 0 to 1 over 700 ms; each frame drives onColorUpdate.
     */
    val fadeAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    val argbEvaluator = ArgbEvaluator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       return inflater.inflate(R.layout.remark_input_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EditText>(R.id.mEditText).isFocusable = true
        requireView().findViewById<EditText>(R.id.mEditText).isFocusableInTouchMode = true
        requireView().findViewById<EditText>(R.id.mEditText).requestFocus()
        // The keyboard toggle runs 100 ms later on the field's handler, after focus has been
        // requested.
        requireView().findViewById<EditText>(R.id.mEditText).postDelayed({
            showKeyboard()
        }, 100L)
        requireView().findViewById<EditText>(R.id.mEditText).setText(remarkName)
        // Puts the cursor after the existing name so typing appends to it.
        requireView().findViewById<EditText>(R.id.mEditText).setSelection(remarkName.length)
        requireView().findViewById<EditText>(R.id.mEditText).hint = hit
        fadeAnimator.duration = 700
        fadeAnimator.addUpdateListener {
            onColorUpdate(it)
        }
        if (!fadeAnimator.isRunning) {
            fadeAnimator.start()
        }
        // Cancelling the fade here stops later frames from calling requireView on a view that no
        // longer exists, which would throw.
        dialog?.setOnDismissListener {
            onDismissed(it)
        }
        // The watcher reads the field through this dialog, so it must be added after the view
        // exists.
        requireView().findViewById<EditText>(R.id.mEditText).addTextChangedListener(SaveVisibilityWatcher(this))
        requireView().findViewById<TextView>(R.id.save_tv).setOnClickListener(this::onSaveClicked)

        AppUtils.setRoundOutline(
            requireView().findViewById<EditText>(R.id.mEditText),
            0,
            0,
            0,
            0,
            AppUtils.dp2px(16f)
        )
    }

    private fun onDismissed(di: DialogInterface) {
        if (fadeAnimator.isRunning) {
            fadeAnimator.cancel()
        }
        dismissAllowingStateLoss()
    }

    private fun onSaveClicked(v: View) {
        val editableString =
            requireView().findViewById<EditText>(R.id.mEditText).text.toString()
        // Empty and whitespace-only input fails this test and only shows a toast, leaving the
        // dialog open.
        if (!TextUtils.isEmpty(editableString) && !TextUtils.isEmpty(editableString.trim())) {
            // Line breaks are removed before trimming, so " a\nb " becomes "ab".
            val value = editableString.replace("\n", "", false).trim()
            // The callback runs before the dialog is dismissed.
            callback.invoke(value)
            if (fadeAnimator.isRunning) {
                fadeAnimator.cancel()
            }
            dismissAllowingStateLoss()
            return
        }
        Toast.makeText(
            activity,
            "内容不能为空",
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun showKeyboard() {
        val input = inputMethodManager
        input.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    // Fades the input background from dark grey to white
    private fun onColorUpdate(animator: ValueAnimator) {
        // animatedFraction 0 yields the dark grey and 1 yields white; evaluate returns an Object,
        // so the result is cast to Int.
        val evaluate = argbEvaluator.evaluate(
            animator.animatedFraction.toFloat(),
            Color.parseColor("#323232"),
            Color.parseColor("#FFFFFF")
        )
        requireView().findViewById<EditText>(R.id.mEditText)
            .setBackgroundColor((evaluate as Int))
    }
}

/*
 * Shows a title-less dialog with an info text and confirm and cancel buttons, and runs a
 * caller-supplied callback after either button dismisses it. onCreateView inflates the layout and
 * builds a TripleTextBinding from its three text views, throwing if any is absent. onViewCreated
 * then fills the texts and wires the clicks, so it relies on binding having been set first.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.ui.BaseDialogFragment
import app.ui.binding.TripleTextBinding
import com.talvetra.biz.pop.R

class ConfirmDialog(
    private val info: String = "",
    private val confirmText: String = "确定",
    private val cancelText: String = "取消",
    private val onConfirm: () -> Unit = DefaultConfirmAction,
    private val onCancel: () -> Unit = DefaultCancelAction,
) : BaseDialogFragment() {
    private lateinit var binding: TripleTextBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_normal_no_title_pop, null, false)
        // id of the view looked up last, reported if it is missing
        var missingId = R.id.tv_cancel
        // Lookups are nested so that missingId names the first view not found, checked in the
        // order cancel, confirm, info.
        val tvCancel = view.findViewById<AppCompatTextView>(R.id.tv_cancel)
        if (tvCancel != null) {
            missingId = R.id.tv_confirm
            val tvConfirm = view.findViewById<AppCompatTextView>(R.id.tv_confirm)
            if (tvConfirm != null) {
                missingId = R.id.tv_info
                val tvInfo = view.findViewById<AppCompatTextView>(R.id.tv_info)
                if (tvInfo != null) {
                    // The cast throws ClassCastException unless the layout's root is a
                    // FrameLayout.
                    binding = TripleTextBinding(view as FrameLayout, tvCancel, tvConfirm, tvInfo)
                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // tvThird carries the info text, tvSecond the confirm button and tvFirst the cancel
        // button.
        binding.tvThird.text = info
        binding.tvSecond.text = confirmText
        binding.tvSecond.setOnClickListener { onConfirmClick(it) }
        binding.tvFirst.text = cancelText
        binding.tvFirst.setOnClickListener { onCancelClick(it) }
    }

    /**
     * The dialog is dismissed before onConfirm runs, and cancel keeps the same order.
     */
    private fun onConfirmClick(v: View) {
        dismiss()
        onConfirm.invoke()
    }

    private fun onCancelClick(v: View) {
        dismiss()
        onCancel.invoke()
    }
}

/*
 * Shows a notice dialog, placed with center gravity, that has one closing button. Any dismissal,
 * whether by the button or otherwise, reaches onDismiss, which runs onDismissCallback. A dismissal
 * caused by the activity being rebuilt for a configuration change does not run the callback.
 */
package app.pop.notice.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.feed.BottomDialogFragment
import app.ui.binding.TextRowBinding2
import app.util3.AppUtils
import com.talvetra.biz.pop.R

/**
 * The callback lives only in this instance. A fragment recreated by the framework uses the
 * no-argument form, which gets the empty default.
 */
class AutoPassNoticeDialog(
    var onDismissCallback: () -> Unit = {}
) : BottomDialogFragment(gravity = Gravity.CENTER) {

    // Assigned in onCreateView and read by onViewCreated, which runs after it.
    private lateinit var binding: TextRowBinding2


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_auto_pass_notice, null, false)
        // A missing tv_btn fails at once, with its resource name in the message.
        val tvBtn = view.findViewById<AppCompatTextView>(R.id.tv_btn)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    .plus(view.resources.getResourceName(R.id.tv_btn))
            )
        // The layout root must be a LinearLayout, or the cast throws.
        binding = TextRowBinding2(view as LinearLayout, tvBtn)
        return binding.rootLayout
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvBtn.setOnClickListener {
            // Quick repeat taps are dropped, so the button requests only one dismissal.
            if (AppUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // This dismissal reaches onDismiss below, which then runs the callback.
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal except configuration-change teardown, not just the button.
        // From PassFeedHandler this finishes the notice activity.
        if (activity?.isChangingConfigurations == true) {
            // Skipping here stops a rotation from finishing the activity. A null activity does not
            // count as changing, so the callback still runs in that case.
            return
        }
        // With the default empty lambda this call does nothing.
        onDismissCallback()
    }
}

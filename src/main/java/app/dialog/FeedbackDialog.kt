/*
 * Shows a thank-you popup after feedback; its one wired control, action, closes it.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseDialogFragment
import app.ui.binding.DialogThxFeedbackPopBinding

class FeedbackDialog : BaseDialogFragment() {

    private lateinit var binding: DialogThxFeedbackPopBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogThxFeedbackPopBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicking action only dismisses; nothing is returned to the caller.
        binding.action.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

}

/*
 * Shows a two-choice dialog built on FrameTitleBinding, where tapping the title runs onComplete
 * and tapping the subtitle runs onContinue. Both handlers dismiss the dialog before invoking their
 * callback. Callers may reassign either callback, since they are var properties, at any time
 * before the tap.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseDialogFragment
import app.ui.binding.FrameTitleBinding

class CompleteInviteDialog(
    var onContinue: () -> Unit = UnitSupplier,
    var onComplete: () -> Unit = NoOpCompleteAction
) : BaseDialogFragment() {
    /**
     * Assigned in onCreateView; reading it before the view is created throws because it is
     * lateinit.
     */
    lateinit var binding: FrameTitleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrameTitleBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setOnClickListener {
            onCompleteClicked()
        }
        binding.subtitle.setOnClickListener {
            onContinueClicked()
        }
    }

    /**
     * Dismissal is requested first, so the callback runs while the dialog is already being removed
     * and must not rely on it.
     */
    private fun onCompleteClicked() {
        dismiss()
        onComplete.invoke()
    }

    private fun onContinueClicked() {
        dismiss()
        onContinue.invoke()
    }
}

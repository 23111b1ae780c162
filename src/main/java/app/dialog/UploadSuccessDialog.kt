/*
 * Shows a single-action dialog on FrameActionBinding: tapping the title dismisses it and then runs
 * onConfirm, which defaults to NoopUnitSupplier.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseDialogFragment
import app.ui.binding.FrameActionBinding

class UploadSuccessDialog(var onConfirm: () -> Unit = NoopUnitSupplier) :
    BaseDialogFragment() {
    /**
     * Set in onCreateView; lateinit, so reading it before the view exists throws.
     */
    lateinit var binding: FrameActionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrameActionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setOnClickListener {
            onConfirmClicked()
        }
    }

    /**
     * Dismissal comes before the callback, so onConfirm runs after the dialog's removal is
     * requested.
     */
    private fun onConfirmClicked() {
        dismiss()
        onConfirm.invoke()
    }
}

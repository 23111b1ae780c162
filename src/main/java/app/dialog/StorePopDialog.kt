/*
 * Two-choice dialog in which firstText cancels and secondText confirms. Showing the dialog and
 * tapping either choice each log their own analytics event. Each choice runs the caller's matching
 * callback, then dismisses.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.analytics.LogEventUtils
import app.ui.BaseDialogFragment
import app.ui.binding.TextRowBinding

class StorePopDialog(
    private val confirm: () -> Unit,
    private val cancel: () -> Unit
) : BaseDialogFragment() {

    /**
     * No-argument constructor for when the fragment is recreated; both callbacks then do nothing.
     */
    constructor() : this({}, {})

    private lateinit var binding: TextRowBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextRowBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstText.setOnClickListener(::onCancelClick)
        binding.secondText.setOnClickListener(::onConfirmClick)
    }

    override fun show(manager: FragmentManager) {
        super.show(manager)
        // The show event is logged after the show request is made, so it is logged once per show
        // call.
        LogEventUtils.logEvent("1-5")
    }

    private fun onCancelClick(view: View) {
        LogEventUtils.logEvent("1-7")
        // The callback runs before dismiss, while the dialog is still attached.
        cancel()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        LogEventUtils.logEvent("1-6")
        confirm()
        dismiss()
    }
}

/*
 * Shows a self-closing dialog with the refuse layout. It dismisses itself 1500 ms after its view
 * is created, or earlier on a tap on its root. Each dismiss path removes the pending timer from
 * the root view, so the timer cannot dismiss the dialog a second time.
 */
package app.pop.notice.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.BaseDialogFragment
import app.ui.binding.FrameBinding
import com.talvetra.biz.pop.R

class RefuseFeedShareDialog : BaseDialogFragment() {

    /**
     * Assigned only in onCreateView. The dismiss overrides and the timer depend on it existing.
     */
    private lateinit var binding: FrameBinding

    /**
     * The timed close uses dismissAllowingStateLoss, so it does not throw after the host has saved
     * its state.
     */
    private val dismissRunnable = Runnable {
        dismissDialog(this@RefuseFeedShareDialog)
    }

    companion object {
        private fun dismissDialog(dialog: RefuseFeedShareDialog) {
            dialog.dismissAllowingStateLoss()
        }

        private fun onDismissClick(fragment: RefuseFeedShareDialog, view: View) {
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The super call runs first. Removing the Runnable is harmless if it already ran.
        binding.root.removeCallbacks(dismissRunnable)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        binding.root.removeCallbacks(dismissRunnable)
    }

    override fun initView(view: View) {
        // A tap anywhere on the root closes the dialog without waiting for the timer.
        binding.root.setOnClickListener { RefuseFeedShareDialog.onDismissClick(this, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_refuse_feed_share_layout, null, false)
            ?: throw NullPointerException("rootView")
        // Casting requires the inflated root to be a FrameLayout.
        binding = FrameBinding(view as FrameLayout)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(binding.root)
        // Posted on the root view, so the delay counts from view creation.
        binding.root.postDelayed(dismissRunnable, 1500)
    }

}

/*
 * Shows a full-frame dialog that closes itself 1.5 seconds after its view is created, or sooner on
 * a tap anywhere on its root. The timer is a Runnable posted on the root view. Both dismiss
 * overrides remove that Runnable, so it cannot fire again after a manual dismissal.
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

class AcceptFeedShareDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView. Both dismiss overrides read it, so they must not run before the
     * view exists.
     */
    private lateinit var binding: FrameBinding

    /**
     * Uses dismissAllowingStateLoss, so a timed close that fires after the host has saved its
     * state does not throw.
     */
    private val dismissRunnable = Runnable {
        dismissDialog(this@AcceptFeedShareDialog)
    }

    companion object {
        private fun dismissDialog(dialog: AcceptFeedShareDialog) {
            dialog.dismissAllowingStateLoss()
        }

        private fun onDismissClick(fragment: AcceptFeedShareDialog, view: View) {
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Removing a Runnable that already ran, or was never posted, has no effect.
        binding.root.removeCallbacks(dismissRunnable)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        binding.root.removeCallbacks(dismissRunnable)
    }

    override fun initView(view: View) {
        // A tap on the root dismisses at once. The pending timer is then cleared by the override
        // above.
        binding.root.setOnClickListener { AcceptFeedShareDialog.onDismissClick(this@AcceptFeedShareDialog, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_accept_feed_share_layout, null, false)
            ?: throw NullPointerException("rootView")
        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        binding = FrameBinding(view as FrameLayout)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(binding.root)
        // After 1500 ms the Runnable dismisses the dialog, unless a dismiss call removed it first.
        binding.root.postDelayed(dismissRunnable, 1500)
    }

}

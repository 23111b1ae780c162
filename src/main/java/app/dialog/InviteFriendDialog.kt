/*
 * Shows a dialog that plays the "invite.pag" animation once each time show is called and logs
 * event "3-27". Tapping the text view dismisses it, runs onConfirm and logs "3-28". Tapping the
 * root only closes it.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.analytics.LogEventUtils
import app.ui.BaseDialogFragment
import app.ui.binding.PagOverlayBinding2
import org.libpag.PAGFile

class InviteFriendDialog(var onConfirm: () -> Unit = NoOpInviteAction) :
    BaseDialogFragment() {
    lateinit var binding: PagOverlayBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PagOverlayBinding2.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textView.setOnClickListener {
            onInviteClicked()
        }
        binding.root.setOnClickListener {
            onCloseClicked()
        }
    }

    /**
     * Order is dismiss, callback, then the "3-28" log, so the event is logged even if the callback
     * starts other UI.
     */
    private fun onInviteClicked() {
        dismiss()
        onConfirm.invoke()
        LogEventUtils.logEvent("3-28")
    }

    private fun onCloseClicked() {
        dismiss()
    }

    override fun show(manager: FragmentManager) {
        super.show(manager)
        manager.executePendingTransactions() // the transaction show commits creates the view
        // Loaded from the activity's assets on every show; requireActivity throws if the fragment
        // is not attached. A repeat count of 1 plays the animation a single time.
        binding.pagView.setComposition(PAGFile.Load(requireActivity().assets, "invite.pag"))
        binding.pagView.setRepeatCount(1)
        binding.pagView.play()
        LogEventUtils.logEvent("3-27")
    }
}

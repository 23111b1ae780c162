/*
 * Shows a centered two-button permission dialog and runs the caller's confirm or cancel action
 * after closing itself. Both actions default to the no-op objects. Each button dismisses the
 * dialog before invoking its action, and quick repeat taps are ignored.
 */
package app.people.justice.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.BottomDialogFragment
import app.ui.binding.ItemTwoTextBinding
import app.util3.AppUtils
import com.talvetra.biz.pop.R

/**
 * The actions exist only as constructor fields, so an instance the system recreates would hold
 * only the no-op defaults.
 */
class IxroVanPermissionDialog(
    private val onConfrim: () -> Unit = ConfirmNoOpAction,
    private val onCancel: () -> Unit = CancelNoOpAction
) : BottomDialogFragment(gravity = Gravity.CENTER) {

    private lateinit var binding: ItemTwoTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_people_justice_permission, null, false)
        binding = ItemTwoTextBinding.bind(view)

        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Callbacks are not kept across recreation, so a restored instance closes itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        binding.tvCancel.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            // Unlike dismiss, this does not throw when the host's state has already been saved.
            dismissAllowingStateLoss()
            onCancel.invoke()
        }

        binding.tvConfirm.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            dismissAllowingStateLoss()
            onConfrim.invoke()
        }
    }
}

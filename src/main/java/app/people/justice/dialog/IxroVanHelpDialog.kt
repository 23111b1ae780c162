/*
 * Shows a centered dialog fragment with the help layout, bound through PairTextBinding, and closes
 * it when tvBtn is tapped, skipping taps that come too quickly.
 */
package app.people.justice.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.BottomDialogFragment
import app.ui.binding.PairTextBinding
import app.util3.AppUtils
import com.talvetra.biz.pop.R

class IxroVanHelpDialog : BottomDialogFragment(gravity = Gravity.CENTER) {

    private lateinit var binding: PairTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        val view = inflater.inflate(R.layout.dialog_people_justice_help, null, false)
        binding = PairTextBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is already set here because onCreateView runs before onViewCreated.
        binding.tvBtn.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            dismiss()
        }
    }
}

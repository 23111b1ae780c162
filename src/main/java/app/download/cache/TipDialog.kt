/*
 * Shows a centered dialog with one tip text and one button. onCreateView inflates the layout and
 * wraps its tip and button text views in a TwoTextRowBinding. onViewCreated, which runs after it,
 * fills both texts and attaches a TipDialogClickListener, which runs onClick and then dismisses
 * the dialog.
 */
package app.download.cache

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.feed.BottomDialogFragment
import com.talvetra.biz.pop.R
import app.ui.binding.TwoTextRowBinding

class TipDialog(private val tip: String, private val btnText: String = "确定", val onClick: () -> Unit = NoOpAction) : BottomDialogFragment(gravity = Gravity.CENTER) {

    /**
     * Gives an empty tip, the default button text and NoOpAction.
     */
    constructor() : this("")

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: TwoTextRowBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is cast to LinearLayout, so the dialog_tip layout must have a LinearLayout
        // root.
        val view = inflater.inflate(R.layout.dialog_tip, container, false) as LinearLayout
        binding = TwoTextRowBinding(view, view.findViewById(R.id.tv_tip), view.findViewById(R.id.tv_btn))
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstText.text = tip
        binding.secondText.text = btnText
        binding.secondText.setOnClickListener(TipDialogClickListener(this))

    }

}

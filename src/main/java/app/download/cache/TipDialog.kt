package app.download.cache

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.BottomDialogFragment
import app.ui.binding.TwoTextRowBinding

/**
 * A centered tip with one button that runs onClick and then dismisses the dialog.
 */
class TipDialog(private val tip: String, private val btnText: String = "确定", val onClick: () -> Unit = NoOpAction) : BottomDialogFragment(gravity = Gravity.CENTER) {

    lateinit var binding: TwoTextRowBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TwoTextRowBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set binding; an earlier access to the lateinit binding would
        // throw.
        binding.tvTip.text = tip
        binding.tvBtn.text = btnText
        binding.tvBtn.setOnClickListener(TipDialogClickListener(this))

    }

}

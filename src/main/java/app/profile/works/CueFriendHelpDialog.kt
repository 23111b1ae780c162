/*
 * Shows a bottom dialog built from dialog_cue_friend_help that only closes itself when the
 * binding's labelText view is tapped. onCreateView inflates the layout and builds the binding, and
 * onViewCreated, which the fragment runs afterwards, attaches the click handler to that binding.
 */
package app.profile.works

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.feed.BottomDialogFragment
import app.ui.binding.TitleRowBinding
import app.util3.AppUtils
import com.talvetra.biz.pop.R

class CueFriendHelpDialog :
    BottomDialogFragment(gravity = 17) {
    private lateinit var binding: TitleRowBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent and attachToRoot false returns the root unattached; the
        // fragment adds the returned view to its container itself.
        val rootLayout =
            inflater.inflate(
                R.layout.dialog_cue_friend_help,
                null,
                false
            )
        // A missing tv_confirm fails at once with the resource name in the message rather than
        // failing later on a null view.
        val confirmView = rootLayout.findViewById<AppCompatTextView>(R.id.tv_confirm)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootLayout.resources.getResourceName(R.id.tv_confirm))
            )
        binding = TitleRowBinding(rootLayout as LinearLayout, confirmView)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.labelText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Rapid repeat taps that isFastClick rejects are ignored, and
                // dismissAllowingStateLoss closes the dialog without throwing even after the
                // host's state is saved.
                if (AppUtils.isFastClick()) return
                this@CueFriendHelpDialog.dismissAllowingStateLoss()
            }
        })
    }
}

/*
 * A DialogFragment base that places its window at the bottom edge or centre, with a transparent
 * background, a dim level and an animation chosen by gravity. The style is set in onCreate, and
 * the window attributes are reapplied in onStart each time the dialog starts. Tearing down the
 * view ends the default pop flow. show swaps out any fragment already held under the same tag
 * rather than adding a second one.
 */
package app.feed

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.pop.flow.StartPopFlowManager
import com.talvetra.biz.pop.R

open class BottomDialogFragment(private val dimAmount: Float = 0.3f,
                                private val gravity: Int = Gravity.BOTTOM) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs for every subclass, so subclasses that override onDestroyView must call super
        // to keep the flow ending.
        StartPopFlowManager.DEFAULT.finishFlow()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(0))
        window.setGravity(gravity)
        val wm = window.windowManager
        val lp = window.attributes
        // Only Gravity.CENTER gets a wrap-content width and the centre animation; every other
        // gravity, TOP included, gets full width and the bottom animation.
        if (Gravity.CENTER == gravity) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.windowAnimations = R.style.CenterDialogAnimation
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.windowAnimations = R.style.BottomDialogAnimation
        }
        lp.dimAmount = dimAmount
        // Assigning attributes again is what makes the window apply the edited width, height,
        // animation and dim.
        window.attributes = lp
        isCancelable = true
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val ft = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(tag)
        // The old fragment is removed in the same transaction as the add, so only this instance
        // remains under the tag.
        fragment?.let { ft.remove(it) }
        ft.add(this, tag)
        ft.commit()
    }
}

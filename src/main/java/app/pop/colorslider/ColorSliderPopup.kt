/*
 * Shows a small popup holding one rounded icon, sized 70 by 54 dp. It closes on an outside touch
 * and takes focus while shown. The icon is clipped to an outline built from 54 dp, the popup's
 * height.
 */
package app.pop.colorslider

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import app.device.util.ScreenUtil
import app.ui.RoundOutlineProvider
import app.ui.binding.IconOnlyBinding
import com.talvetra.biz.pop.R

class ColorSliderPopup(val activity: Activity) : PopupWindow(activity) {

    /**
     * Reading binding in init inflates the layout during construction. This works because
     * activity, a constructor property, is assigned before init runs. If iv_select_color is
     * missing, the popup throws an exception naming that id.
     */
    val binding: IconOnlyBinding by lazy {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.popwindow_pop_color_slider_anchor, null, false)
        val ivSelectColor = view.findViewById<AppCompatImageView>(R.id.iv_select_color)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    .plus(view.resources.getResourceName(R.id.iv_select_color))
            )
        IconOnlyBinding(view as FrameLayout, ivSelectColor)
    }

    init {
        contentView = binding.root
        setBackgroundDrawable(null)
        width = ScreenUtil.dpToPx(70f)
        height = ScreenUtil.dpToPx(54f)
        isOutsideTouchable = true
        isFocusable = true
        binding.ivIcon.outlineProvider = RoundOutlineProvider(ScreenUtil.dpToPx(54f))
        // Without clipToOutline the outline would not trim the image's corners.
        binding.ivIcon.clipToOutline = true
    }
}

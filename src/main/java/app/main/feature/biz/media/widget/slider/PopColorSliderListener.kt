package app.main.feature.biz.media.widget.slider

import android.view.View
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import com.talvetra.biz.uidemo.popui.PopColorSlider

/**
 * Gives a picked colour to what is being edited on the shown photo: the text being typed, or else
 * the pen while paint mode is on.
 */
class PopColorSliderListener(private val activity: NewsEditActivity) : PopColorSlider.SliderListener {
    override fun onColorChanged(color: Int) {
        val item = activity.currentItem ?: return
        if (item.stickerPanel.input.visibility == View.VISIBLE) {
            item.stickerPanel.input.setTextColor(color)
        } else if (item.paintMode) {
            item.paintPanel.panel.setPaintColor(color)
        }
    }
}

/*
 * Switches the editor screen in and out of paint mode. apply shows the lazily built PaintPanel,
 * the return button and the color slider, and wires the slider to the panel through
 * PaintColorListener. reset exports the drawing, hides those views again, detaches the slider and
 * restores the icon and its top margin. pendingEdit is true only between apply and reset.
 * applyBitmaps is the sink for bitmaps that PaintViewAdapter relays from the panel.
 */
package paint.editor

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.ActivityBinding
import app.device.util.ScreenUtil
import com.talvetra.biz.pop.R

class PaintController(var binding: ActivityBinding, var activity: Activity) {

    var pendingEdit = false
    val imageView: ImageView by lazy {
        ImageView(activity)
    }
    var previewBitmap: Bitmap? = null
    val panel: PaintPanel by lazy {
        PaintPanel(activity).apply {
            visibility = View.GONE
            ScreenUtil.initScreenSize()
            val imageWidth = ScreenUtil.screenWidth
            ScreenUtil.initScreenSize()
            // Height is width / 0.75, so the canvas is 3:4 portrait; for example, a 1080 px wide
            // screen gives a height of 1440 px.
            val imageHeight = (ScreenUtil.screenWidth / 0.75f).toInt()
            setImageParams(
                FrameLayout.LayoutParams(
                    imageWidth,
                    imageHeight
                )
            )
        }
    }

    /**
     * 检查快照图像是否有效以防止绘制回收的 Bitmap
     */
    fun applyBitmaps(snapshot: Bitmap?, preview: Bitmap?) {
        // A null snapshot passes this check and clears imageView, while a recycled one is skipped
        // and the previous image stays.
        if (snapshot == null || !snapshot.isRecycled) {
            imageView.setImageBitmap(snapshot)
        }
        // The preview is stored even when the snapshot was skipped.
        previewBitmap = preview
    }

    fun reset() {
        // Exporting runs before the panel is hidden, so a set listener receives the final drawing
        // through onExported.
        panel.exportBitmap()
        panel.visibility = View.GONE
        binding.ivEditReturn.visibility = View.GONE
        binding.ivEditTextSticker.visibility = View.VISIBLE
        binding.vPopColorSlider.visibility = View.GONE
        binding.ivEditPanter.setImageResource(R.drawable.icon_paint_edit_off)
        (binding.ivEditPanter.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            ScreenUtil.dpToPx(68f)
        binding.vPopColorSlider.setOnColorChangeListener(null)
        pendingEdit = false
    }

    fun apply() {
        panel.visibility = View.VISIBLE
        binding.ivEditReturn.visibility = View.VISIBLE
        binding.ivEditReturn.setOnClickListener { onConfirmClick(it) }
        binding.ivEditTextSticker.visibility = View.GONE
        binding.vPopColorSlider.visibility = View.VISIBLE
        binding.ivEditPanter.setImageResource(R.drawable.icon_paint_edit_on)
        binding.vPopColorSlider.setOnColorChangeListener(PaintColorListener(this))
        pendingEdit = true
    }

    /**
     * In paint mode the return button undoes the last stroke instead of leaving the mode.
     */
    fun onConfirmClick(v: View) {
        panel.undo()
    }
}

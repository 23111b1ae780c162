/*
 * Relays DrawableView drawing events to the panel's action listener: surrounding UI is hidden
 * while a stroke is drawn and shown again afterwards, and each finished path sends a fresh
 * preview.
 */
package paint.editor

import android.graphics.Bitmap
import com.talvetra.biz.pop.media.news.edit.views.paint.DrawableView

class PaintDrawListener(val panel: PaintPanel): DrawableView.OnDrawListener {
    override fun onDrawEnd() {
        panel.paintActionListener?.onShow()
    }

    override fun onDrawStart() {
        panel.paintActionListener?.onHide()
    }

    override fun onPathDrawn(bitmap: Bitmap?) {
        panel.paintActionListener?.onStrokeFinished(null, panel.binding.drawableView.createPreviewBitmap())
    }
}

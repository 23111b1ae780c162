/*
 * Connects the paint panel to the controller's screen. onHide makes the top bar, bottom bar and
 * edit widgets invisible while a stroke is drawn, and onShow restores them. flInput switches only
 * between VISIBLE and INVISIBLE, so an input that is GONE stays hidden. The bitmap callbacks call
 * applyBitmaps; stroke and undo pass a null snapshot, which clears imageView and updates only the
 * preview.
 */
package paint.editor

import android.graphics.Bitmap
import android.view.View

class PaintViewAdapter(val controller: PaintController):  PaintPanel.PaintActionListener {
    override fun onShow() {
        controller.binding.flAlignTop.visibility = View.VISIBLE
        controller.binding.flBottom.visibility = View.VISIBLE
        controller.binding.flEditWidget.visibility = View.VISIBLE
        if (controller.binding.flInput.visibility == View.INVISIBLE)
            controller.binding.flInput.visibility = View.VISIBLE
    }

    override fun onHide() {
        controller.binding.flAlignTop.visibility = View.INVISIBLE
        controller.binding.flBottom.visibility = View.INVISIBLE
        controller.binding.flEditWidget.visibility = View.INVISIBLE
        if (controller.binding.flInput.visibility == View.VISIBLE)
            controller.binding.flInput.visibility = View.INVISIBLE
    }

    override fun onStrokeFinished(bitmap: Bitmap?, previewBitmap: Bitmap?) {
        controller.applyBitmaps(null, previewBitmap)
    }

    override fun onUndo(bitmap: Bitmap?, previewBitmap: Bitmap?) {
        controller.applyBitmaps(null, previewBitmap)
    }

    override fun onExported(bitmap: Bitmap?, previewBitmap: Bitmap?) {
        controller.applyBitmaps(bitmap, previewBitmap)
    }
}

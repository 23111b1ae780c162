package paint.editor

import android.graphics.Bitmap
import android.view.View

/**
 * Forwards panel events to the editor chrome. Stroke and undo callbacks pass null as the snapshot,
 * so only the preview changes there.
 */
class PaintViewAdapter(val controller: PaintController):  PaintPanel.PaintActionListener {
    override fun onShow() {
        controller.binding.titleBar.visibility = View.VISIBLE
        controller.binding.bottomBar.visibility = View.VISIBLE
        controller.binding.toolBar.visibility = View.VISIBLE
        // Only an INVISIBLE hint is restored, so a hint set to GONE stays GONE.
        if (controller.binding.hintView.visibility == View.INVISIBLE)
            controller.binding.hintView.visibility = View.VISIBLE
    }

    override fun onHide() {
        controller.binding.titleBar.visibility = View.INVISIBLE
        controller.binding.bottomBar.visibility = View.INVISIBLE
        controller.binding.toolBar.visibility = View.INVISIBLE
        // Only a VISIBLE hint is hidden, which keeps a GONE hint from turning INVISIBLE.
        if (controller.binding.hintView.visibility == View.VISIBLE)
            controller.binding.hintView.visibility = View.INVISIBLE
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

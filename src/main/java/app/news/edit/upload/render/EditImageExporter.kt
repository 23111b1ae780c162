/*
 * Turns the current edits on one image into a file path. exportEditedImage suspends until a path
 * is ready. It returns the original file when nothing was edited or a save is already running.
 * Otherwise it draws the sticker layer into a bitmap the size of the texture and passes that
 * bitmap, with the paint preview, to the processor, whose listener resumes the call. The companion
 * handlers open the sticker editor and toggle paint mode.
 */
package app.news.edit.upload.render

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import app.analytics.LogEventUtils
import paint.editor.PaintController
import sticker.text.edit.TextStickerController
import app.ui.binding.ActivityBinding
import camera.edit.PhotoCallbacks
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import gl.image.processing.ChildGlView

class EditImageExporter(
    val binding: ActivityBinding,
    val activity: Activity,
    val originImage: File,
    var isNewsMode: Boolean) {

    var textureView: ChildGlView? = null
    /**
     * Texture width and height, filled in by TextureSizeListener after layout; while either is 0,
     * no sticker bitmap is drawn.
     */
    var sizes = arrayOf(0,0)
    var paintMode = false
    var editingEnabled = false
    var imageProcessor: PhotoCallbacks? = null

    val stickerPanel by lazy { TextStickerController(binding, activity) }

    val paintPanel by lazy { PaintController(binding, activity) }

    fun closePanels() {
        if (stickerPanel.input.visibility == View.VISIBLE) {
            stickerPanel.input.hide()
        }
        if (paintPanel.pendingEdit) {
            paintPanel.reset()
        }
    }

    suspend fun exportEditedImage() = suspendCancellableCoroutine<String> {
        // Resuming a continuation twice throws, so only the first result reported through
        // finishEdit is used.
        var isFinish = false
        val finishEdit: (String) -> Unit = { result ->
            if (!isFinish) {
                it.resume(result)
                isFinish = true
            }
        }

        // nothing was edited: keep the original image
        val stickers = stickerPanel.stickers
        // Unedited means no stickers, no paint content and a zoom of at most 1x; a null sticker
        // list counts as empty.
        if (stickers?.isNotEmpty() != true && !paintPanel.panel.hasContent() && binding.ivEditImage.curScale <= 1.0f) {
            finishEdit(originImage.absolutePath)
            return@suspendCancellableCoroutine
        }

        val processor = imageProcessor
        // A save that is already running is not joined; this call returns the original image
        // instead.
        if (processor?.isSaving == true) {
            finishEdit(originImage.absolutePath)
            return@suspendCancellableCoroutine
        }

        // The listener is set before export so that the processor's result resumes this coroutine.
        processor?.listener = SaveImageCallback(finishEdit, this)
        // The texture's margins give its offset inside the sticker container.
        val params = textureView?.layoutParams as ViewGroup.MarginLayoutParams

        val contentView = binding.flEditAllStickerContainer
        val textureWidth = sizes[0]
        val textureHeight = sizes[1]
        val leftOffset = params.leftMargin
        val topOffset = params.topMargin
        val bitmapWidth = contentView.width
        val bitmapHeight = contentView.height
        var stickerBitmap: Bitmap? = null
        if (bitmapWidth > 0 && bitmapHeight > 0 && textureWidth > 0 && textureHeight > 0
        ) {
            stickerBitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(stickerBitmap)
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR)
            // Shifting by the margins lines the bitmap's origin up with the texture's top-left
            // corner, so only the part of the container over the texture is kept. For example,
            // margins of 40 and 100 map container point (40,100) to bitmap (0,0).
            canvas.translate((-leftOffset).toFloat(), (-topOffset).toFloat())
            contentView.draw(canvas)
            canvas.setBitmap(null)
        }

        if (processor != null) {
            val paintBitmap = paintPanel.previewBitmap
            processor.export(stickerBitmap, paintBitmap, textureWidth, textureHeight)
        }
    }

    companion object {

        fun onStickerClick(exporter: EditImageExporter, view: View) {
            exporter.stickerPanel.showEditor(null, null)
            val pageClass = if (exporter.isNewsMode) "1" else "2"
            LogEventUtils.logEventWithParams("3-9", "class" to pageClass)
        }

        /**
         * Each click flips paintMode: when it was false, the paint panel is applied and the event
         * is logged; when it was true, the panel is reset.
         */
        fun onPaintClick(exporter: EditImageExporter, view: View) {
            val paintMode = exporter.paintMode
            if (paintMode) {
                exporter.paintPanel.reset()
            } else {
                exporter.paintPanel.apply()
                val pageClass = if (exporter.isNewsMode) "1" else "2"
                LogEventUtils.logEventWithParams("3-10", "class" to pageClass)
            }
            exporter.paintMode = !paintMode
        }
    }
}

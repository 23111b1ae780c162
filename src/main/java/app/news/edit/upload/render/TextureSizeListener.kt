/*
 * Removes itself on the first layout pass, then stores the exporter texture view's width and
 * height in the exporter, using 0 when the view is absent.
 */
package app.news.edit.upload.render

import android.view.ViewTreeObserver
import gl.image.processing.ChildGlView

class TextureSizeListener(val view: ChildGlView, val exporter: EditImageExporter) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val textureSizes = arrayOf(0,0)
        val textureView = exporter.textureView
        textureSizes[0] = textureView?.width?:0
        textureSizes[1] = textureView?.height?:0
        exporter.sizes = textureSizes
    }
}

/*
 * Wraps an inflated DrawableView in a FrameLayout and drives it through one shared PenStyle.
 * Construction adds the inflated view, sets a red pen, sizes the pen config and installs
 * PaintDrawListener. setImageParams can later resize both the view and the config. exportBitmap
 * renders every stored path into a new bitmap, and undo drops the last path. Results leave the
 * panel only through paintActionListener, so export and undo produce no output until a listener is
 * assigned.
 */
package paint.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.DrawCanvasBinding
import ui.draw.pen.PenStyle
import app.module.base.ui.media.news.edit.views.paint.draw.PaintRenderer
import app.device.util.ScreenUtil
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.news.edit.views.paint.DrawableView

class PaintPanel(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Assigned only by setImageParams, which can run only after construction.
     */
    var mImageParams: LayoutParams? = null
    internal val binding: DrawCanvasBinding by lazy {
        extractBinding()
    }
    var paintActionListener: PaintActionListener? = null
    private val paintConfig = PenStyle()
    /**
     * Lets setImageParams tell whether init has already attached the view and config, so it only
     * pushes the new size once they exist.
     */
    private var initialized = false


    fun hasContent(): Boolean = binding.drawableView.hasDrawing()

    interface PaintActionListener {
        fun onShow()
        fun onHide()
        fun onStrokeFinished(snapshot: Bitmap?, preview: Bitmap?)
        fun onUndo(snapshot: Bitmap?, preview: Bitmap?)
        fun onExported(snapshot: Bitmap?, preview: Bitmap?)
    }

    init {
        // Reading binding here triggers the lazy inflation in extractBinding.
        addView(binding.rootView)
        initialized = true
        setupForNormalPaint(Color.RED)
        // During construction this is still null, so the screen-size branch sets the initial
        // config; PaintController's later setImageParams call replaces that size.
        if (mImageParams != null) {
            paintConfig.width = mImageParams!!.width
            paintConfig.height = mImageParams!!.height
            binding.drawableView.setLayoutParams(mImageParams)
        } else {
            ScreenUtil.initScreenSize()
            paintConfig.height = ScreenUtil.screenHeight
            ScreenUtil.initScreenSize()
            paintConfig.width = ScreenUtil.screenWidth
        }
        binding.drawableView.setConfig(paintConfig)
        binding.drawableView.setOnDrawListener(PaintDrawListener(this))
    }

    private fun extractBinding(): DrawCanvasBinding {
        // Inflated with attachToRoot false; init adds the root view itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_paint_edit_pannel, this, false)
        val vPaintEdit = view.findViewById<DrawableView?>(R.id.v_paint_edit)
        // The layout must contain v_paint_edit; otherwise construction fails with the resource
        // name in the message.
        if (vPaintEdit == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.v_paint_edit))
            )
        }
        return DrawCanvasBinding(view as FrameLayout, vPaintEdit)
    }

    private fun setupForBitmapPaint(shader: Shader) {
        paintConfig.penType = PaintRenderer.PaintMode.Shader
        paintConfig.shader = shader
        paintConfig.strokeWidth = ScreenUtil.dpToPx(10f)
    }

    /**
     * Turns the pen into a plain dashed color pen, 10 dp wide, with scale and opacity of 1. It
     * runs at init with red and again on every slider change through setPaintColor.
     */
    private fun setupForNormalPaint(color: Int) {
        val mode = PaintRenderer.PaintMode.PEN
        paintConfig.color = color
        paintConfig.strokeWidth = ScreenUtil.dpToPx(10f)
        paintConfig.dashed = true
        paintConfig.penType = mode
        paintConfig.scale = 1f
        paintConfig.opacity = 1f
        binding.drawableView.setPenType(mode)
    }

    fun exportBitmap() {
            if (binding.drawableView.hasDrawing()) {
                binding.drawableView.getPathSize()
                paintActionListener?.let { l ->
                    val view = binding.drawableView
                    // result stays null when paths is empty, and onExported then receives a null
                    // snapshot with the preview.
                    val result =
                        view.paths.takeIf { it.size > 0 }
                            ?.let { list ->
                                val bitmap =
                                    Bitmap.createBitmap(view.canvasWidth, view.canvasHeight, Bitmap.Config.ARGB_8888)
                                val renderer = view.renderer
                                val canvas = Canvas(bitmap)
                                list.forEach {
                                    // Eraser paths are drawn with the renderer's shared paint
                                    // after its width and color are set, and those values stay on
                                    // the paint afterwards. Every other path goes through
                                    // renderer.draw.
                                    if (it.penType == PaintRenderer.PaintMode.ERASER) {
                                        renderer.paint.setStrokeWidth(it.strokeWidth)
                                        renderer.paint.setColor(it.color)
                                        canvas.drawPath(it, renderer.paint)
                                    } else {
                                        renderer.draw(
                                            canvas,
                                            it
                                        )
                                    }
                                }
                                bitmap
                            }
                    l.onExported(result, binding.drawableView.createPreviewBitmap())
                }
            }
    }

    /**
     * Removes only the most recent path, then redraws and reports the new state to the listener.
     */
    fun undo() {
            val view = binding.drawableView
            if (view.paths.size > 0) {
                val paths = view.paths
                // an eraser stroke being undone lowers the eraser count
                if (paths.removeAt(paths.size - 1).penType == PaintRenderer.PaintMode.ERASER) {
                    view.eraserCount--
                }
                // Keeps eraserCount at zero or above when it was already zero before an eraser
                // stroke was removed.
                if (view.eraserCount < 0) {
                    view.eraserCount = 0
                }
            }
            // The view is invalidated even when there was no path to remove.
            view.invalidate()
            paintActionListener?.let {
            // Once nothing is left drawn, the preview is null, so the controller drops its stored
            // preview.
            if (!binding.drawableView.hasDrawing()) it.onUndo(null, null) else it.onUndo(
                null,
                binding.drawableView.createPreviewBitmap()
            )
        }
    }


    /**
     * The params are always stored, but they are applied only after init; earlier calls are
     * covered by init's own sizing.
     */
    fun setImageParams(imageParams: LayoutParams) {
        this.mImageParams = imageParams
        if (initialized) {
            paintConfig.width = imageParams.width
            paintConfig.height = imageParams.height
            binding.drawableView.setLayoutParams(imageParams)
            binding.drawableView.setConfig(paintConfig)
        }
    }

    fun setPaintColor(color: Int) {
        setupForNormalPaint(color)
    }


}

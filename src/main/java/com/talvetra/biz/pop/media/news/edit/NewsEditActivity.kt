/*
 * Runs the photo editing screen, which receives a list of image files through its launch intent
 * and shows them one at a time, with a horizontal thumbnail strip for switching between them. Each
 * photo is paired with an EditImageExporter. showPhoto tears down the previously shown exporter's
 * GL view, processor and panels before it decodes, downsamples and rotates the new photo and feeds
 * it into a GL filter pipeline, so only one photo's editing views are attached at a time. onCreate
 * must set viewModel.imageFiles and targetUserName before the first showPhoto, because the lazy
 * items list reads both once. The intent's status value chooses between the bottom bar and a
 * keyboard-following input bar.
 */
package com.talvetra.biz.pop.media.news.edit

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage2.StorageDirUtils
import app.storage2.StorageFolder
import app.im.ui.ProgressDialogActivity
import app.engine.xe.app.XEngine
import app.ui.binding.ActivityBinding
import app.main.feature.biz.databinding.ItemViewNewsEditPhotoBinding
import d.a.d.a.media.MediaRouter
import app.news.edit.upload.ExitClickListener
import app.news.edit.upload.ExitConfirmClickListener
import app.news.edit.upload.NewsEditViewModel
import app.news.edit.upload.NextClickListener
import app.news.edit.upload.ShowImageCallback
import app.news.edit.upload.SubmitClickListener
import app.news.edit.upload.ThumbnailClickListener
import app.news.edit.upload.render.EditImageExporter
import app.news.edit.upload.render.TextureSizeListener
import paint.editor.PaintViewAdapter
import app.main.feature.biz.media.widget.slider.PopColorSliderListener
import app.analytics.LogEventUtils
import app.device.util.ScreenUtil
import d.a.n.log.Log2
import location.ChannelUtils
import app.toolkit.core.crash.CrashReporter
import app.device.util.AppContextHolder
import camera.edit.GlPhotoRenderer
import camera.edit.ImageProcessor
import camera.edit.ProcessorFrameHandler
import camera.edit.ProcessorSaveCallback
import app.beauty.filter.BeautyPipeline
import app.util3.AppUtils
import coil.load
import coil.transform.RoundedCornersTransformation
import com.core.glcore.util.BitmapPrivateProtocolUtil
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.views.PopScaleBigImageView
import com.talvetra.biz.uidemo.popui.PopColorSlider
import com.mm.mediasdk.bean.MRSDKConfig
import com.momo.mcamera.mask.LightningEngineFilter
import com.momo.mcamera.mask.StickerAdjustFilter
import com.momo.xeengine.deprecated.XE3DEngineDeprecated
import com.momo.xeengine.sensor.XESensorHelper
import gl.image.processing.ChildGlView
import gl.image.processing.input.BitmapInput
import gl.image.processing.output.RenderTarget
import java.io.File
import java.io.Serializable

class NewsEditActivity : ProgressDialogActivity() {
    /**
     * Read from the "status" extra. It is 0 unless the caller passes a value. It selects the
     * layout at the end of onCreate and is passed back to MediaRouter.navigateNews on back press.
     */
    var status = 0

    /**
     * When true, back press only finishes the activity and skips the navigation call.
     */
    var fromMainPage = false
    /**
     * Set when the first image's height divided by its width is below 1. It picks the image area
     * height and the single-photo top margin in onCreate.
     */
    var isTall = false

    lateinit var binding: ActivityBinding
    val viewModel: NewsEditViewModel by viewModels()
    private val adapter = PhotoAdapter()
    /**
     * The exporter whose views and processor are currently attached. showPhoto compares against it
     * to skip reselecting the same photo and to know what to tear down.
     */
    var currentItem: EditImageExporter? = null
    var handler = Handler(Looper.getMainLooper())
    var targetUserName = ""
    var hasFriend = true

    /**
     * Built once, on first access, with one exporter per file in viewModel.imageFiles. It also
     * captures whether targetUserName is non-empty at that moment. Both values are assigned in
     * onCreate before showPhoto(0) first touches this list, and later changes to either are not
     * reflected.
     */
    val items: ArrayList<EditImageExporter> by lazy {
        arrayListOf<EditImageExporter>().apply {
            viewModel.imageFiles.forEach { add(EditImageExporter(binding, this@NewsEditActivity, it, targetUserName.isNotEmpty())) }
        }
    }

    // Keeps the input bar above the soft keyboard while the extra info field has focus
    private val keyboardListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            if (binding.etExtraInfo.isFocused) {
                val rect = Rect()
                binding.root.getWindowVisibleDisplayFrame(rect)
                // The visible frame's bottom edge is subtracted from the root height. For example,
                // a 2400 px root with a visible bottom of 1500 gives 900 px, and flInput is lifted
                // by that much. With no keyboard the result is 0 or less, and the margin returns
                // to 80 dp.
                val keyboardHeight = binding.root.height - rect.bottom
                val params = binding.flInput.layoutParams as ViewGroup.MarginLayoutParams
                if (keyboardHeight > 0) {
                    params.bottomMargin = keyboardHeight
                } else {
                    params.bottomMargin = ScreenUtil.dpToPx(80f)
                }
                binding.flInput.layoutParams = params
            }
        }
    }

    /**
     * Switches the editor to the photo at position. Out-of-range positions and the already current
     * photo are ignored. Otherwise the old exporter is dismantled first, then the new one gets a
     * fresh ImageProcessor and ChildGlView, and its sticker and paint panels are attached only if
     * its bitmap could be prepared.
     */
    fun showPhoto(position: Int) {
        if (position < items.size && currentItem != items[position]) {
            currentItem?.let {
                it.closePanels()

                // Removing the old texture view and releasing its processor before building the
                // new one keeps a single GL view inside imageRootView.
                it.binding.imageRootView.removeView(it.textureView)
                (it.imageProcessor as ImageProcessor?)?.releaseResources()
                it.imageProcessor = null

                with(it.stickerPanel) {
                    binding.flEditAllStickerContainer.removeView(container)
                    binding.imageRootView.removeView(input)
                }
                with(it.paintPanel) {
                    binding.imageRootView.removeView(imageView)
                    binding.flEditAllStickerContainer.removeView(panel)
                }
            }

            val editImageExporter = items[position]
            // When the activity is finishing, no views or processor are created. currentItem is
            // still updated below, however.
            if (!editImageExporter.activity.isFinishing) {
                with(editImageExporter.binding) {
                    ivEditTextSticker.setOnClickListener { EditImageExporter.onStickerClick(editImageExporter, it) }
                }
                editImageExporter.imageProcessor = ImageProcessor()
                val textureView = ChildGlView(editImageExporter.activity)
                textureView.viewTreeObserver.addOnGlobalLayoutListener(TextureSizeListener(textureView, editImageExporter))
                editImageExporter.textureView = textureView
                // Inserted at index 0 so the GL view is the first child and is drawn beneath the
                // other children of imageRootView. TextureSizeListener receives the view's layout
                // passes.
                editImageExporter.binding.imageRootView.addView(textureView, 0, ViewGroup.LayoutParams(-1, -1))
                //initProcessor
                val editable = editImageExporter.imageProcessor?.let {
                    val activity = editImageExporter.activity
                    val path = editImageExporter.originImage.absolutePath
                    val renderer = textureView

                    // Builds a unique .jpg_ file name in a temp folder under the user photos
                    // directory, creating the folder and a .nomedia marker on first use. Any
                    // exception is logged and replaced with an empty path.
                    val targetPath = try {
                        val dir = StorageFolder.IMOMO_FILES_USER_PHOTOS
                        val cacheDir = File(StorageDirUtils.resolveDirectory(dir), "temp")
                        if (!cacheDir.exists()) cacheDir.mkdirs()
                        val nomediaFile = File(cacheDir, ".nomedia")
                        if (!nomediaFile.exists()) nomediaFile.createNewFile()
                        File(cacheDir, "${System.currentTimeMillis()}.jpg_").absolutePath
                    } catch (e: Exception) {
                        Log2.errorThrowable("biz", e)
                        ""
                    }
                    val processor = it as ImageProcessor

                    val maxWidth = ChannelUtils.photoWidth()
                    val maxHeight = ChannelUtils.photoHeight()
                    //获取bitmap
                    var bitmap: Bitmap? = BitmapPrivateProtocolUtil.getBitmap(path)
                    if (bitmap == null) {
                        val file = File(path)
                        // 获取原始图片大小
                        val options1 = BitmapFactory.Options()
                        options1.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(file.absolutePath, options1) // Get Image bitmap

                        var be = 1
                        // 将图片控制到宽高范围内
                        while (options1.outWidth / be > maxWidth || options1.outHeight / be > maxHeight) {
                            be++
                        }

                        bitmap = run {
                            if (be > 1) {
                                val options = BitmapFactory.Options()
                                // Decodes with be-1, which is one step less reduction than the
                                // divisor that fits, and the scaling below then fits the result
                                // exactly. BitmapFactory rounds inSampleSize down to a power of
                                // two, so 3 becomes 2 and the 4000x3000 file decodes at 2000x1500.
                                options.inSampleSize = be - 1
                                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                                options.inPurgeable = true
                                val bm = BitmapFactory.decodeFile(file.absolutePath, options) ?: return@run null
                                var outWidth = bm.width.toDouble()
                                var outHeight = bm.height.toDouble()
                                // Fits the dimension whose ratio to its limit is larger and keeps
                                // the aspect ratio. With 2000x1500 against 1080x1920, 1.85 is not
                                // below 0.78, so the width becomes 1080 and the height becomes
                                // 1080/2000*1500 = 810.
                                if (outWidth / maxWidth < outHeight / maxHeight) {
                                    outWidth = maxHeight.toDouble() / outHeight * outWidth
                                    outHeight = maxHeight.toDouble()
                                } else {
                                    outHeight = maxWidth.toDouble() / outWidth * outHeight
                                    outWidth = maxWidth.toDouble()
                                }
                                val scaled = Bitmap.createScaledBitmap(bm, Math.round(outWidth.toFloat()), Math.round(outHeight.toFloat()), true)
                                // 刷掉临时的bitmap
                                bm.recycle()
                                System.gc()

                                scaled
                            } else {
                                val options = BitmapFactory.Options()
                                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                                val bm = BitmapFactory.decodeFile(file.absolutePath, options) // Get Image bitmap
                                        ?: return@run null

                                bm
                            }
                        }

                        // A failed decode leaves the let block with false, which turns off editing
                        // for this photo.
                        if (bitmap == null) return@let false
                        //判断是否需要旋转
                        var degree = 0
                        // Only the three rotation orientations are mapped. Every other EXIF value,
                        // including a read failure, which is reported to CrashReporter, leaves
                        // degree at 0 and the bitmap unrotated.
                        try {
                            val exifInterface = ExifInterface(file.absolutePath)
                            //获取图片的旋转信息
                            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                            when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90 //顺时针旋转90度
                                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180 //顺时针旋转180度
                                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270 //顺时针旋转270度
                            }
                        } catch (e: Exception) {
                            CrashReporter.getInstance().report(e)
                        }

                        if (degree != 0) {
                            val m = Matrix()
                            m.postRotate(degree.toFloat())
                            // Rotating by 90 or 270 swaps width and height. processor.width and
                            // height are read after this step, so they get the rotated size. The
                            // unrotated bitmap is recycled once the copy exists.
                            val bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
                            bitmap.recycle()
                            bitmap = bitmap1
                        }
                    }

                    if (bitmap == null) return@let false
                    processor.savePath = targetPath
                    processor.renderView = renderer
                    processor.readerThread = renderer
                    processor.bitmap = bitmap
                    val sticker = StickerAdjustFilter(activity)
                    processor.stickerFilter = sticker

                    XESensorHelper.init(AppContextHolder.context)
                    try {
                        XE3DEngineDeprecated.loadLuaEngineSo()
                    } catch (e: Throwable) {
                    }
                    val maskFilterFactory = MRSDKConfig.Builder(XEngine.getApp())
                    val lightningEngine = LightningEngineFilter(AppContextHolder.context, true)
                    processor.lightningFilter = lightningEngine

                    // The beauty pipeline combines the sticker filter, the lightning filter, the
                    // processor's preset filter list and the SDK config. Its root group becomes
                    // the processor's filter chain.
                    val beautyPipeline = BeautyPipeline(activity, sticker, lightningEngine, processor.presetFilters, maskFilterFactory.build())
                    processor.detector = beautyPipeline
                    //美化
                    beautyPipeline.applyPreset(-1, 0f)
                    processor.rootGroup = beautyPipeline.rootGroup

                    processor.width = bitmap.width
                    processor.height = bitmap.height

                    val glRenderer = GlPhotoRenderer()
                    processor.renderer = glRenderer
                    renderer.setPipeline(glRenderer)
                    // The graph runs bitmapInput, then the beauty root group, then bitmapTarget,
                    // which draws through glRenderer. Each addTarget links one stage to the next.
                    val bitmapInput = BitmapInput(renderer, bitmap)
                    processor.bitmapInput = bitmapInput
                    val bitmapTarget = RenderTarget(glRenderer)
                    processor.bitmapTarget = bitmapTarget

                    beautyPipeline.rootGroup.addTarget(bitmapTarget)
                    bitmapInput.addTarget(beautyPipeline.rootGroup)
                    // Adds the input while holding glRenderer's monitor, so any code that
                    // synchronizes on the same renderer sees the inputs list in a consistent
                    // state.
                    synchronized(glRenderer) {
                        glRenderer.inputs.add(bitmapInput)
                    }
                    glRenderer.startRendering()
                    glRenderer.saveCallback = ProcessorSaveCallback(processor)
                    glRenderer.frameHandler = ProcessorFrameHandler(processor, renderer)
                    beautyPipeline.renderer = glRenderer

                    // Reports the final bitmap size to the channel SDK and turns on face and body
                    // joint detection for the photo.
                    ChannelUtils.sdk().setPhotoOriginWidth(processor.width)
                    ChannelUtils.sdk().setPhotoOriginHeight(processor.height)
                    ChannelUtils.sdk().setPhotoDetectBodyJoint(true)
                    ChannelUtils.sdk().setPhotoDetectFace(true)
                    true
                } ?: false
                // editable is false either when the processor is missing or when no bitmap could
                // be produced. In that case no panels are attached and a toast is shown instead,
                // but the paint button listener below is still installed.
                editImageExporter.editingEnabled = editable
                if (editable) {
                    with(editImageExporter.stickerPanel) {
                        binding.flEditAllStickerContainer.addView(container, ViewGroup.MarginLayoutParams(-1, -1))
                        binding.imageRootView.addView(input, ViewGroup.MarginLayoutParams(-1, -1))
                    }
                    editImageExporter.imageProcessor?.let {
                        val processor = it as ImageProcessor
                        processor.presetFilters.clear()
                        processor.presetFilters.addAll(ArrayList())
                    }

                    with(editImageExporter.paintPanel) {
                        binding.imageRootView.addView(imageView, FrameLayout.LayoutParams(-1, -1))
                        binding.flEditAllStickerContainer.addView(panel, FrameLayout.LayoutParams(-1, -1))
                        panel.paintActionListener = PaintViewAdapter(this)
                    }
                } else {
                    AppUtils.showToastText("图片无法编辑")
                }
                editImageExporter.binding.ivEditPanter.setOnClickListener { EditImageExporter.onPaintClick(editImageExporter, it) }
            }
            // Updated only when position is in range and differs from the current photo, which is
            // the same condition the teardown at the top depends on.
            currentItem = items[position]
        }
    }

    /**
     * Unless the screen was opened from the main page, it returns to the news screen with the
     * original status, target and name. The activity finishes in both cases.
     */
    override fun onBackPressed() {
        if (!fromMainPage) MediaRouter.navigateNews(status, targetUser = viewModel.shareContent, targetUserName = targetUserName, hasAnim = true)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate. The layout is drawn under a transparent
        // status bar, and flAlignTop is pushed down by the status bar height further below.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_news_edit, null, false)
        // The first missing view aborts with its resource name
        fun <T : View> requireView(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val etExtraInfo = requireView<AppCompatEditText>(R.id.et_extra_info)
        val flAlignTop = requireView<FrameLayout>(R.id.fl_align_top)
        val flBottom = requireView<FrameLayout>(R.id.fl_bottom)
        val flEditAllStickerContainer = requireView<FrameLayout>(R.id.fl_edit_all_sticker_container)
        val flEditWidget = requireView<FrameLayout>(R.id.fl_edit_widget)
        val flInput = requireView<FrameLayout>(R.id.fl_input)
        val imageRootView = requireView<FrameLayout>(R.id.image_root_view)
        val ivEditImage = requireView<PopScaleBigImageView>(R.id.iv_edit_image)
        val ivEditPanter = requireView<AppCompatImageView>(R.id.iv_edit_panter)
        val ivEditReturn = requireView<AppCompatImageView>(R.id.iv_edit_return)
        val ivEditTextSticker = requireView<AppCompatImageView>(R.id.iv_edit_text_sticker)
        val ivPageClose = requireView<AppCompatImageView>(R.id.iv_page_close)
        val ivSend = requireView<AppCompatImageView>(R.id.iv_send)
        val line1 = requireView<View>(R.id.line1)
        val line2 = requireView<View>(R.id.line2)
        val rvPhotoList = requireView<RecyclerView>(R.id.rv_photo_list)
        val tvCancel = requireView<AppCompatTextView>(R.id.tv_cancel)
        val tvNext = requireView<AppCompatTextView>(R.id.tv_next)
        val tvTitle = requireView<AppCompatTextView>(R.id.tv_title)
        val vPopColorSlider = requireView<PopColorSlider>(R.id.v_pop_color_slider)
        val vTopBg = requireView<View>(R.id.v_top_bg)
        // The hand-built binding passes the found views in a fixed order. The inflated root must
        // be a FrameLayout for the cast to succeed.
        binding = ActivityBinding(
            view as FrameLayout, etExtraInfo, flAlignTop, flBottom,
            flEditAllStickerContainer, flEditWidget, flInput,
            imageRootView, ivEditImage, ivEditPanter,
            ivEditReturn, ivEditTextSticker, ivPageClose,
            ivSend, line1, line2, rvPhotoList, tvCancel,
            tvNext, tvTitle, vPopColorSlider, vTopBg
        )
        setContentView(binding.root)
        // Uses 44 px when the platform status_bar_height dimension cannot be found.
        var statusBarHeight = 44
        val identifier = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (identifier > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(identifier)
        }
        val alignTopParams = binding.flAlignTop.layoutParams
        if (alignTopParams is ViewGroup.MarginLayoutParams) {
            alignTopParams.topMargin = statusBarHeight
        }
        binding.ivPageClose.setOnClickListener(ExitClickListener(this))
        binding.tvCancel.setOnClickListener(ExitConfirmClickListener(this))
        binding.rvPhotoList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvPhotoList.adapter = adapter
        adapter.onItemClick = ShowImageCallback(this)
        binding.tvNext.setOnClickListener(NextClickListener(this))
        binding.ivSend.setOnClickListener(SubmitClickListener(this))
        binding.vPopColorSlider.sliderListener = PopColorSliderListener(this)

        // Reads every launch extra written by Launcher.start. Absent extras fall back to the
        // defaults shown, for example 2 for image quality and true for hasFriend.
        val initialImages = intent.extras?.getSerializable("photos") as? List<File>
        viewModel.shareMode = intent.extras?.getInt("pictureSource") ?: 0
        viewModel.shareContent = intent.extras?.getString("targetUser") ?: ""
        viewModel.imageQuality = intent.extras?.getInt("innerSource") ?: 2
        status = intent.extras?.getInt("status") ?: 0
        fromMainPage = intent.extras?.getBoolean("fromMainPage") ?: false
        targetUserName = intent.extras?.getString("targetUserName") ?: ""
        hasFriend = intent.extras?.getBoolean("hasFriend") ?: true

        if (targetUserName.isNotEmpty()) {
            binding.tvTitle.text = "贴给${targetUserName}"
        } else {
            binding.tvTitle.text = "贴到好友主页"
        }

        // With no photos the screen shows a toast and finishes. With photos, the first file is
        // loaded into ivEditImage through Coil using a non-hardware bitmap, and showPhoto(0) is
        // called.
        if (initialImages != null && initialImages.isNotEmpty()) {
            viewModel.imageFiles = ArrayList(initialImages)
            adapter.photos = initialImages
            adapter.notifyDataSetChanged()
            val imageView = binding.ivEditImage

            imageView.load(initialImages[0]) {
                allowHardware(false)
            }
            showPhoto(0)
        } else {
            AppUtils.showToastText("没有要编辑的照片")
            finish()
        }
        // Only share mode 2 allows zooming the preview up to 2x. Every other mode keeps it at 1x.
        if (viewModel.shareMode == 2) {
            binding.ivEditImage.maxScale = 2f
        } else {
            binding.ivEditImage.maxScale = 1f
        }
        if (initialImages != null && initialImages.isNotEmpty()) {
            val path = initialImages[0].absolutePath
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            // Only the first file's bounds are decoded, without applying its EXIF rotation. If
            // decoding fails, 0/0 gives NaN, which is not below 1, so the layout takes the
            // non-isTall branch.
            val pictureScale = options.outHeight.toFloat() / options.outWidth
            isTall = pictureScale < 1

            if (isTall) {
                ScreenUtil.initScreenSize()
                // Integer division happens first. For a 1080 px screen, 1080/4*3 = 810, and line1
                // and line2 are then placed 270 px from the top and from the bottom of that area.
                val realImageHeight = ScreenUtil.screenWidth / 4 * 3
                binding.imageRootView.layoutParams.height = realImageHeight
                binding.imageRootView.invalidate()
                (binding.line1.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = realImageHeight / 3
                (binding.line2.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = realImageHeight / 3
            } else {
                //正常显示
                ScreenUtil.initScreenSize()
                // For a 1080 px screen this gives 1440 px, a 3:4 area.
                val realImageHeight = (ScreenUtil.screenWidth / 0.75f).toInt()
                binding.imageRootView.layoutParams.height = realImageHeight
                binding.imageRootView.invalidate()
            }
            // With a single photo the thumbnail strip is hidden, and the bottom bar, edit widgets,
            // top background and image area are resized or moved to fill the freed space.
            if (initialImages.size == 1) {
                //不展示照片列表
                binding.rvPhotoList.visibility = View.GONE
                binding.flBottom.layoutParams.height = ScreenUtil.dpToPx(204f)
                //编辑区域也要移动
                (binding.flEditWidget.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtil.dpToPx(108f)
                //背景图区域也要移动
                binding.vTopBg.layoutParams.height = ScreenUtil.dpToPx(108f)
                if (isTall) {
                    (binding.imageRootView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtil.dpToPx(266f)
                } else {
                    (binding.imageRootView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtil.dpToPx(108f)
                }
                binding.root.invalidate()
            }
        }
        // Status 0 shows the bottom bar and hides the input bar. Any other status hides the bottom
        // bar, shows the close button and attaches the keyboard listener.
        if (status == 0) {
            binding.flInput.visibility = View.GONE
        } else {
            binding.flBottom.visibility = View.GONE
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
            binding.ivPageClose.visibility = View.VISIBLE
        }
        // The class parameter is "2" when no target user was passed and "1" otherwise.
        LogEventUtils.logEventWithParams("3-35", "class" to if (viewModel.shareContent.isEmpty()) "2" else "1")
    }

    /**
     * Shows the photo files as thumbnails. Clicks go through ThumbnailClickListener, and
     * onItemClick is set by onCreate to ShowImageCallback.
     */
    inner class PhotoAdapter : RecyclerView.Adapter<PhotoViewHolder>() {
        var photos: List<File>? = null
        var selectedIndex = 0
        var onItemClick: ((File, Int) -> Unit)? = null

        /**
         * Reports no items until photos is assigned.
         */
        override fun getItemCount(): Int = photos?.size ?: 0

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            photos?.get(position)?.let { photo ->
                holder.binding.ivPhoto.load(photo) {
                    crossfade(true)
                    transformations(
                        RoundedCornersTransformation(
                            ScreenUtil.dpToPx(4f).toFloat(),
                            ScreenUtil.dpToPx(4f).toFloat(),
                            ScreenUtil.dpToPx(4f).toFloat(),
                            ScreenUtil.dpToPx(4f).toFloat()
                        )
                    )
                }
                // Every branch sets all sizes and the background, so a recycled holder cannot keep
                // the previous item's selected look. The selected thumbnail is larger (60x80 dp
                // inside a 70 dp cell) and has a rounded stroke.
                if (selectedIndex == position) {
                    holder.binding.root.layoutParams.width = ScreenUtil.dpToPx(70f)
                    holder.binding.ivPhoto.layoutParams.width = ScreenUtil.dpToPx(60f)
                    holder.binding.ivPhoto.layoutParams.height = ScreenUtil.dpToPx(80f)
                    holder.binding.ivPhoto.setBackgroundResource(R.drawable.shape_rectangle_round_6dp_stroke)
                } else {
                    holder.binding.root.layoutParams.width = ScreenUtil.dpToPx(63f)
                    holder.binding.ivPhoto.layoutParams.width = ScreenUtil.dpToPx(53f)
                    holder.binding.ivPhoto.layoutParams.height = ScreenUtil.dpToPx(70f)
                    holder.binding.ivPhoto.setBackgroundResource(0)
                }
                holder.binding.root.setOnClickListener(ThumbnailClickListener(this@PhotoAdapter, holder, photo))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            return PhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_news_edit_photo, parent, false))
        }
    }

    /**
     * Binds views by hand. It throws with the resource name when iv_photo is missing, and the item
     * layout's root must be a FrameLayout.
     */
    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemViewNewsEditPhotoBinding

        init {
            val ivPhoto = itemView.findViewById<AppCompatImageView>(R.id.iv_photo)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.iv_photo))
            binding = ItemViewNewsEditPhotoBinding(itemView as FrameLayout, ivPhoto)
        }
    }

    /**
     * Releases the processor of each exporter that still has one and removes its texture view,
     * then detaches the keyboard listener that onCreate added when status was not 0.
     */
    override fun onDestroy() {
        super.onDestroy()

        items.forEach {
            (it.imageProcessor as ImageProcessor?)?.releaseResources()
            it.binding.imageRootView.removeView(it.textureView)
        }
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
    }

    /**
     * Resumes rendering only for the current photo's render view, if that photo has a processor.
     */
    override fun onResume() {
        super.onResume()
        currentItem?.let {
            (it.imageProcessor as ImageProcessor?)?.renderView?.resumeRendering()
        }
    }

    companion object Launcher {
        /**
         * Packs every argument under the extra keys that onCreate reads back. photos is cast to
         * Serializable, so the runtime list type must implement it or the cast throws. When
         * context is null, startActivity is skipped by the safe call.
         */
        fun start(
                context: Context?, photos: List<File>, pictureSource: Int, status: Int,
                targetUser: String = "", targetUserName: String = "", innerSource: Int, fromMainPage: Boolean = false, hasFriend: Boolean = true
        ) {
            val intent = Intent(context, NewsEditActivity::class.java)
            val b = Bundle()
            b.putBoolean("fromMainPage", fromMainPage)
            b.putSerializable("photos", photos as Serializable)
            b.putInt("pictureSource", pictureSource)
            b.putInt("status", status)
            b.putString("targetUser", targetUser)
            b.putString("targetUserName", targetUserName)
            b.putInt("innerSource", innerSource)
            b.putBoolean("hasFriend", hasFriend)
            intent.putExtras(b)
            context?.startActivity(intent)
        }
    }
}

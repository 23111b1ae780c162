/*
 * Backs a camera screen that previews with beauty filters and effects, tracks faces, and saves
 * cropped photos. The recorder is created lazily and shared through a holder: initRecorder sizes
 * and configures it, startPreview initializes the SDK and starts the preview, applyBeautyParams
 * attaches the surface, and releaseRecorder tears it down. Saved photos and the effect used for
 * each are kept in two index-aligned lists, and their size is published as a count. A quick-album
 * list merges pictures from a sticky result event with pictures read from the device album, capped
 * at 50.
 */
package app.media.news.recorder

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.util.TypedValue
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beauty.filter.info.InfoListener
import camera.edit.CameraRecorder as CameraController
import camera.edit.CameraController as Recorder
import location.ChannelUtils
import app.device.util.ScreenUtil
import d.a.n.log.Log2
import media.camera.config.VideoSize as PreviewSize
import lib.media.core.config.MRConfig as RecorderConfig
import app.cylatia.cache.EffectCache
import app.cylatia.cache.FileCallback
import app.cylatia.cache.RecorderHolder
import app.media.filter.BeautyEditor
import app.dialog.AlbumMultiSelectHelper as AlbumRepository
import app.news.api.NewsRepository as PhotoRepository
import app.filter.preset.v2.PresetFilters
import app.profile.model.PersonalModel
import app.storage2.StorageDirUtils
import app.storage2.StorageFolder
import app.threadpool.AppThreadPool
import com.core.glcore.util.BitmapPrivateProtocolUtil
import com.talvetra.biz.pop.justice.event.IxroVanResultEvent
import com.talvetra.biz.pop.media.news.bean.BeforeTakePhotoBean
import com.talvetra.biz.pop.media.news.bean.EffectBean
import com.mm.mediasdk.bean.MRSDKConfig
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewsRecorderViewModel : ViewModel() {
    val recorderLazy = lazy<Recorder> { CameraController() }
    val recorderWrapperLazy = lazy { RecorderHolder(recorder) }
    val filterStoreLazy = lazy { BeautyEditor() }
    private val quickAlbum by lazy { PersonalModel(viewModelScope) }
    val stateLiveData = MutableLiveData<Boolean>()
    val effectSourceLazy = lazy { AlbumRepository() }
    /**
     * Index-aligned with takenEffectIds: each add, removeLast and clear touches both lists, so
     * position i in one matches position i in the other.
     */
    var takenPhotoFiles = ArrayList<File>()
    var takenCountLiveData = MutableLiveData<Int>()
    var takenEffectIds = ArrayList<Int>()
    var takePhotoBean: BeforeTakePhotoBean? = null
    var hasFaceLiveData = MutableLiveData<Boolean>()
    var faceRectsLiveData = MutableLiveData<List<Rect>>()
    var takePhotoTextLiveData = MutableLiveData<String>()
    var quickAlbumLiveData = MutableLiveData<List<String>>()
    var effectsLiveData = MutableLiveData<List<EffectBean>>()
    var selectedEffect: EffectBean? = null
    var sdkConfig: RecorderConfig = RecorderConfig.obtain()
    /**
     * Starting request only; initRecorder replaces it with the size that ChannelUtils picks for
     * the device.
     */
    var previewSize = PreviewSize(1280, 720)
    var sdkInitialized = false
    var frontCamera = false
    var autoFocus = true

    /**
     * 脸部定位回调
     */
    val faceDetectListener = InfoListener { info ->
        val hasLastFace = hasFaceLiveData.value
        val hasFace = info.count > 0
        if (hasFace != hasLastFace) {
            hasFaceLiveData.postValue(hasFace)
        }
        if (hasFace) {
            val rects: MutableList<Rect> = mutableListOf()
            info.faceRects.forEach {
                // Each face array is read as left, top, right, bottom.
                val x = it[0].toInt()
                val y = it[1].toInt()
                val right = it[2].toInt()
                val bottom = it[3].toInt()
                rects.add(Rect(x, y, right, bottom))
            }
            faceRectsLiveData.postValue(rects)

            // Cleared by focusAt, so after a manual focus the camera stops following faces.
            if (autoFocus) {
                //人脸识别到后，镜头自动对准人脸
                recorder.focusAt(rects[0], null)
            }

        } else {
            faceRectsLiveData.postValue(emptyList())
        }

    }

    fun getRecorderWrapper() = recorderWrapperLazy.value

    val recorder: Recorder
        get() = recorderLazy.value

    var resultPics = emptyList<String>()
    var allAlbumPics = emptyList<String>()


    fun initRecorder(activity: Activity) {
        sdkConfig.sdkIndex = 0
        // Asks for a size close to previewSize with a 16:9 ratio; the chosen size is used both as
        // the encode size and as the preview size.
        val size = ChannelUtils.selectMatchSize(
            activity.applicationContext, previewSize, 0, 16f / 9
        )
        previewSize = size
        sdkConfig.setEncodeSize(previewSize)
        sdkConfig.previewSize = previewSize
        // The SDK is initialized only while the activity is alive, but the setup calls below run
        // in either case.
        if (!activity.isFinishing && !activity.isDestroyed) {
            recorder.initSdk(activity, MRSDKConfig.Builder(sdkConfig).build())
            sdkInitialized = true
        }
        recorder.setPreviewSize(ChannelUtils.screenWidth(), ChannelUtils.screenHeight())
        recorder.setAutoExposure(true)
        recorder.setFilters(PresetFilters.presetFilters)
        recorder.setMirror(true)
        recorder.faceDetector.addListener(faceDetectListener)
    }

    /**
     * Effects for the effect panel; on failure the list keeps what it had.
     */
    fun querySpecialEffectsList() {
        viewModelScope.launch {
            try {
                // On success the new list replaces the old one; on failure the error is logged and
                // nothing is posted.
                effectsLiveData.value = SpecialEffectsRepository.querySpecialEffectsList(1)
            } catch (e: Throwable) {
                Log2.errorThrowable("biz", e)
            }
        }
    }

    fun beforeTakePhoto(onFinish: () -> Unit) {
        viewModelScope.launch {
            try {
                val bean = PhotoRepository.beforeTakePhoto()
                takePhotoTextLiveData.value = bean.takePhotoText
                takePhotoBean = bean
            } catch (e: Throwable) {
                // On failure the prompt text is cleared and takePhotoBean keeps its old value;
                // onFinish runs in both cases.
                takePhotoTextLiveData.value = ""
            } finally {
                onFinish()
            }
        }
    }

    /**
     * Result pictures come first, then album pictures not already among them, cut to 50. Example:
     * 10 results and 50 album pictures, 5 of them shared, give 10 + 45 = 55 entries, trimmed to
     * 50. With 50 or more results, no album pictures are added.
     */
    fun refreshQuickAlbum() {
        val list = ArrayList<String>()
        list.addAll(resultPics)
        if (resultPics.size < 50) {
            val addPics = allAlbumPics
                    .filter { !resultPics.contains(it) }
            list.addAll(addPics)
        }
        if (list.size > 50) {
            list.subList(50, list.size).clear()
        }
        quickAlbumLiveData.value = list
    }

    /**
     * Sticky delivery means the last posted result event reaches this method as soon as the object
     * is registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: IxroVanResultEvent) {
        resultPics = event.resultPics
        refreshQuickAlbum()
    }

    fun releaseRecorder() {
        // Removes the subscription before the recorder is released, so later result events no
        // longer reach this object.
        EventBus.getDefault().unregister(this)

        recorder.faceDetector.removeListener(faceDetectListener)
        recorder.pausePreview()
        recorder.release()
    }

    fun setZoomLevel(level: Int) {
        if (recorder.isFrontCamera) {
            val f = (level - 1) * (recorder.cameraId / 10)
            recorder.setFaceBeautyLevel(level + f)
        }
    }

    fun pauseRecorder() {
        recorder.resumePreview()
        recorder.pausePreview()
    }

    fun onTouchFocus(v: View, event: MotionEvent?) {
        val recorderWrapper = recorderWrapperLazy.value
        val recorder = recorderWrapper.recorder
        // A null event is treated as a touch at (0, 0). handleTouch runs only if focusOnTouch
        // returns true.
        if (recorder.focusOnTouch(
                event?.x ?: 0f,
                event?.y ?: 0f,
                ScreenUtil.getScreenWidth(),
                ScreenUtil.getScreenHeight()
            )
        ) recorderWrapper.recorder.handleTouch(event, v)
        //完成点击对焦
    }

    fun loadEffectResource(
        effectId: Int,
        resourceUrl: String,
        loading: (isLoading: Boolean) -> Unit
    ) {
        // The effect id is the cache key. Once the file is available, it is loaded into the
        // current recorder. The loading callback is passed both to the file callback and to the
        // cache.
        EffectCache.DEFAULT.loadResource(
            "$effectId",
            resourceUrl,
            FileCallback({ getRecorderWrapper().recorder.loadEffect(it) }, loading),
            loading
        )
    }

    fun deleteTakenPhotos() {
        if (takenPhotoFiles.size > 0) {
            takenPhotoFiles.removeLast().delete()
            takenEffectIds.removeLast()
            takenCountLiveData.postValue(takenPhotoFiles.size)
        }
    }

    fun takePhoto(finishTake: () -> Unit) {
        // The file is named by the current time in milliseconds. If it cannot be created, nothing
        // is captured and finishTake is not called.
        val photoFile: File? = try {
            val path = StorageDirUtils.resolveDirectory(StorageFolder.TALVETRA_AVATAR_THUMB)
            val file =
                File(path, System.currentTimeMillis().toString() + ".jpg")
            file.createNewFile()
            file
        } catch (e: Exception) {
            Log2.error("biz", "createImageFile=>" + e.message)
            null
        }
        photoFile?.let {
            // The capture is written to the file's path, and the callback's result code decides in
            // saveTakenPhoto whether the photo is kept.
            recorder.setFilterOption(it.absolutePath) { isTaken: Int, e: Exception? ->
                saveTakenPhoto(it, this, finishTake, isTaken, e)
            }
        }
    }

    private fun saveTakenPhoto(
        file: File,
        viewModel: NewsRecorderViewModel,
        finishCallback: (() -> Unit),
        isTaken: Int,
        e: Exception?
    ) {
        // A result code of 0 means the capture succeeded; the bitmap is read back, cropped and
        // written over the same file.
        if (isTaken == 0) {
            val photoBitmap: Bitmap = BitmapPrivateProtocolUtil.getBitmap(file.absolutePath)
            var openStream: BufferedOutputStream? = null
            try {
                val outFile = File(file.path)
                if (!outFile.exists()) {
                    outFile.createNewFile()
                }
                val bos = BufferedOutputStream(FileOutputStream(outFile))
                openStream = bos
                // 从顶部偏移 108dp 处裁剪出屏幕宽度、3:4 比例的区域
                val offsetTop: Int =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 108f,
                        ChannelUtils.displayMetrics()
                    ).roundToInt()
                val cropWidth = ChannelUtils.screenWidth()
                // The height is the width divided by 0.75, i.e. 4/3 of it. Example: a 1080 px
                // screen gives 1440 px, and at density 3 the top offset is 324 px.
                val cropHeight = (cropWidth / (3 / 4f)).toInt()
                Bitmap.createBitmap(
                    photoBitmap,
                    0,
                    offsetTop,
                    cropWidth,
                    cropHeight
                ).also {
                    it.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                }
                bos.flush()
                bos.close()
                // The list updates are posted to the main thread, so the two lists change together
                // and stay aligned.
                AppThreadPool.runOnMainThread {
                    viewModel.takenPhotoFiles.add(file)
                    viewModel.takenEffectIds.add(viewModel.selectedEffect?.id ?: -1)
                    viewModel.takenCountLiveData.postValue(viewModel.takenPhotoFiles.size)
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
                try {
                    openStream?.close()
                } catch (ignored: Exception) {
                }
            }
        } else {
            Log2.errorThrowable("biz", e)
        }
        // Runs after success and after failure, so the caller is always told that the capture has
        // finished.
        AppThreadPool.runOnMainThread {
            finishCallback.invoke()
        }
    }

    fun applyBeautyParams(holder: SurfaceHolder) {
        if (sdkInitialized) {
            recorder.setPreviewDisplay(holder)
            recorder.startRecording()
            PresetFilters.apply {
                // Each preset key is mapped through effectNameMap to a beauty name and set to its
                // intensity; the default pair then sets the overall beauty level.
                intensityMap.forEach { (k, v) ->
                    val name = effectNameMap[k]
                    recorder.setFaceBeautyValue(name, v.toFloat())
                }

                recorder.setBeautyParams(
                    defaultIntensity.first.toInt(),
                    false,
                    defaultIntensity.second.toFloat()
                )
            }
        }
    }

    fun startPreview(activity: Activity, holder: SurfaceHolder) {
        (recorder?.initSdk(activity, MRSDKConfig.Builder(sdkConfig).build()) as Boolean).also {
            if (it) {
                recorder.startPreview()
                applyBeautyParams(holder)
                // 延迟切换摄像头并重新加载当前特效
                Handler().postDelayed({
                    recorder.switchCamera(if (frontCamera) 1 else 0)
                    selectedEffect?.let { effect ->
                        loadEffectResource(effect.id, effect.compressPackage) {}
                    }
                }, 200)
            }
        }
    }

    fun loadQuickAlbum(context: Context) {
        viewModelScope.launch {
            try {
                // Reads up to 50 album pictures from offset 0. On failure the list is emptied and
                // the quick album is not refreshed.
                allAlbumPics = effectSourceLazy.value.searchPhoto(context, 0, 50)
                refreshQuickAlbum()
            } catch (e: Throwable) {
                allAlbumPics = emptyList()
            }
        }
    }
    fun resetFilters() {
        getRecorderWrapper().recorder.filterManager.resetFilters()
    }

    fun clearTakenPhotos() {
        takenPhotoFiles.clear()
        takenEffectIds.clear()
        takenCountLiveData.postValue(takenPhotoFiles.size)
    }

    fun focusAt(
        x: Float, y: Float, viewWidth: Int, viewHeight: Int, isSlip: Boolean
    ) {
        autoFocus = false
        recorder.focusAt(x, y, viewWidth, viewHeight, isSlip)
    }

    fun applyZoom(zoomRate: Float) {
        if (recorder != null && recorder.isPreviewing) {
            val zoomMax = recorder.maxZoom
            val zoomScale = zoomMax / 3f
            val zoomLimit = (zoomScale * (3f - 1f)).toInt()
            val zoomLevel = recorder.zoomLevel
            // The current zoom is scaled by 2/3, like the limit. Example: maxZoom 30 gives a limit
            // of 20; zoomLevel 15 gives zoomNow 10. A zoomRate of 0.5 sets 20 − 10 × 0.5 = 15. A
            // rate of 1 gives zoomNow, and a rate of 0 gives the limit.
            val zoomNow = (zoomLevel / 3f * (3f - 1f)).toInt()
            val zoom: Int = (zoomLimit - (zoomLimit - zoomNow) * zoomRate).toInt()
            recorder.setZoom(zoom)
        }
    }
}

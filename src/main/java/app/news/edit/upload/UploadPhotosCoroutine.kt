package app.news.edit.upload

import androidx.lifecycle.viewModelScope
import app.albums.upload.uploadImages
import app.news.api.NewsRepository
import app.util3.AppUtils
import coil.load
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Exports each edited image in order, then uploads them in the background. Upload errors show a
 * message and clear the cached URLs.
 */
suspend fun NewsEditActivity.uploadPhotos() {
    showProgress()
    currentItem?.closePanels()

    val uploadFiles = arrayListOf<File>()
    val imagePaths = viewModel.imageFiles
    // Each image is shown in turn so the editor exports that one. uploadFiles keeps the same order
    // as viewModel.imageFiles.
    for (i in imagePaths.indices) {
        binding.ivEditImage.load(imagePaths[i]) {
            allowHardware(false)
        }
        showPhoto(i)
        // Suspends until the export resumes, so images are exported one at a time. currentItem
        // must be set by now.
        uploadFiles.add(File(currentItem!!.exportEditedImage()))
    }
    dismissProgress()

    val pictureType = if (isTall) "1" else "2"
    val pictureDesc = binding.etExtraInfo.text.toString()

    viewModel.viewModelScope.launch {
        try {
            // images already uploaded by an earlier attempt are reused
            if (viewModel.uploadedUrls == null) {
                viewModel.uploadedUrls = withContext(Dispatchers.IO) {
                    uploadImages(uploadFiles)
                }
            }
            val shareList = arrayListOf(viewModel.shareContent)
            NewsRepository.uploadFeedToShareList(
                shareList, ArrayList(), ArrayList(),
                viewModel.shareMode, viewModel.uploadedUrls!!,
                viewModel.imageQuality.toString(),
                pictureDesc, pictureType, 1
            )
            finish()
            AppUtils.showToastText("已上传，好友通过后即可展示你上传的内容")
            handler.postDelayed(FilterTipRunnable, 1000)
        } catch (e: Throwable) {
            // Drops URLs kept from a successful image upload when the feed call fails, so the next
            // attempt uploads the images again.
            viewModel.uploadedUrls = null
            AppUtils.showToastText("上传失败，请稍后重试")
        }
    }
}

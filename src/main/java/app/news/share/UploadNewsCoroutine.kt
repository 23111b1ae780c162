/*
 * Uploads the selected files once, caches the URLs in the view model, then posts them with the
 * selected friends' user IDs and the share type. Success calls onDone and clears loading. Failure
 * drops the cached URLs, so a retry uploads again.
 */
package app.news.share

import app.albums.upload.uploadImages
import app.media.news.recorder.SpecialEffectsRepository
import app.util3.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadNews(viewModel: NewsShareViewModel, onDone: () -> Unit) {
    try {
        // 上传文件
        if (viewModel.uploadedUrls == null) {
            val files = viewModel.selectedFiles.value
            viewModel.uploadedUrls =
                withContext(Dispatchers.IO) {
                    uploadImages(files)
                }
        }
        // 保存
        viewModel.selectedFriends.value?.run {
            SpecialEffectsRepository.NewsRepository.uploadFeedToFriendList(
                this.map { it.userId },
                viewModel.shareType,
                viewModel.uploadedUrls!!,
            )
        }
        onDone.invoke()
        viewModel.loading.value = false
    } catch (e: Throwable) {
        AppUtils.toNetError(e, true)
        viewModel.uploadedUrls = null
        viewModel.loading.value = false
    }
}

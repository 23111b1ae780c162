/*
 * Holds the state of a fast share, meaning the local files, the selected indexes and the upload
 * options, and sends it through uploadShareList. That coroutine runs in viewModelScope and uploads
 * the files, caching the returned urls in uploadedUrls. It then builds the target user and index
 * lists, calls SpecialEffectsRepository.shareNews and invokes onSuccess once the share returns.
 */
package app.media.news.recorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.albums.upload.uploadImages
import app.media.news.recorder.SpecialEffectsRepository
import app.util3.AppUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.File

class FastUploadViewModel : ViewModel() {

    var uploadedUrls: List<String>? = null

    var selectedIndexes: ArrayList<Int> = ArrayList()

    var files: List<File> = ArrayList()

    var uploadType : Int = 0

    var pictureType: String = "2"

    var maxCount: Int = 2

    var isUploading: Boolean = false

    fun uploadShareList(pictureDesc: String, targetUser: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            try {
                // Pictures are uploaded only while no urls are cached
                if (uploadedUrls == null) {
                    uploadedUrls = uploadImages(files)
                }
                val targetUsers = ArrayList<String>()
                targetUsers.add(targetUser)
                val indexList = ArrayList<String>()
                // Counts every entry that is not -1, duplicates included, while indexList keeps
                // each distinct index once; for example, [3, -1, 3, 5] gives selectedCount 3 and
                // indexList ["3", "5"].
                var selectedCount = 0
                for (index in selectedIndexes) {
                    if (index != -1) {
                        selectedCount++
                        if (!indexList.contains(index.toString())) {
                            indexList.add(index.toString())
                        }
                    }
                }
                SpecialEffectsRepository.shareNews(
                    targetUsers, ArrayList(), ArrayList(), uploadType, uploadedUrls,
                    maxCount.toString(), pictureDesc,
                    source = 1, selectedCount = selectedCount, selectedIndexes = indexList
                )
                onSuccess()
            } catch (e: Throwable) {
                // Any failure drops the cached urls so the next attempt uploads again
                uploadedUrls = null
                // Cancellation is rethrown so the coroutine ends properly when the scope is
                // cancelled, and only other errors reach toNetError.
                if (e is CancellationException) throw e
                AppUtils.toNetError(e, true)
            }
        }
    }

}

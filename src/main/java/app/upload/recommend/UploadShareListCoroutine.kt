/*
 * Uploads the selected media once, splits the selected recommendations into three lists by
 * friendType, and counts the selected types. It then sends all of this through
 * NewsRepository.uploadFeedToShareList. Upload results are cached in viewModel.files so a retry
 * skips the upload, and any failure clears that cache. On success, onFinished runs no sooner than
 * about 500 ms after the start.
 */
package app.upload.recommend

import app.albums.upload.uploadImages
import app.news.api.NewsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun uploadShareList(
    viewModel: UpLoadRecommendViewModel,
    source: String,
    onFinished: () -> Unit,
    onFailed: () -> Unit = {}
) {
    try {
        val startTime = System.currentTimeMillis()
        // Files from an earlier attempt are reused; otherwise uploadImages runs on the IO
        // dispatcher.
        if (viewModel.files == null) {
            val content = viewModel.uploadFiles.value
            viewModel.files =
                withContext(Dispatchers.IO) { uploadImages(content) }
        }
        val userIds = ArrayList<String>()
        val mackUserIds = ArrayList<String>()
        val phoneList = ArrayList<String>()
        // A null selectedRecommends leaves all three lists empty.
        val recommendList = viewModel.selectedRecommends.value
        recommendList?.forEach {
            // Types 1 and 2 go by userId into separate lists and type 3 by phone; other types and
            // null ids are dropped.
            when (it.friendType) {
                1 -> it.userId?.let { it1 -> userIds.add(it1) }
                2 -> it.userId?.let { it1 ->
                    mackUserIds.add(
                        it1
                    )
                }
                3 -> it.phone?.let { it1 -> phoneList.add(it1) }
            }
        }

        val uniqueTypeList = ArrayList<String>()
        var typeTextCount = 0
        // Entries of -1 are skipped. typeTextCount counts every other entry, repeats included,
        // while uniqueTypeList keeps each value once as a string. For example, [2, -1, 2, 5] gives
        // 3 and ["2", "5"].
        viewModel.selectedTypes.forEach {
            if (it != -1) {
                typeTextCount++
                if (!uniqueTypeList.contains(it.toString())) {
                    uniqueTypeList.add(it.toString())
                }
            }
        }

        NewsRepository.uploadFeedToShareList(
            userIds,
            mackUserIds,
            phoneList,
            viewModel.pageIndex,
            viewModel.files!!,
            viewModel.pageSize.toString(),
            source,
            viewModel.type,
            specialNum = typeTextCount,
            specialIdList = uniqueTypeList
        )
        // wait until at least 500 ms have passed since the start
        delay(500 - (System.currentTimeMillis() - startTime))
        // If the request took longer than 500 ms the delay argument is negative, and delay returns
        // at once.
        onFinished.invoke()
    } catch (e: Throwable) {
        // On any failure onFinished is not called: cancellation is passed on, other errors go to onFailed.
        viewModel.files = null
        if (e is CancellationException) throw e
        onFailed()
    }
}

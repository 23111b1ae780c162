package app.profile.model

import app.callback.Callback
import app.profile.mine.api.PersonalRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.feed.bean.FeedBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs each request in the given scope. The no-arg constructor uses the Main dispatcher, so
 * callbacks run on the main thread.
 */
class PersonalModel(private val scope: CoroutineScope) {

    constructor() : this(CoroutineScope(Dispatchers.Main))

    fun queryPageFeed(
        pageIndex: String,
        pageNum: Int,
        remoteUid: String,
        pageSize: Int,
        feedId: String,
        callBackBuilder: (Callback<FeedBean>) -> Unit
    ) {
        val callback = Callback<FeedBean>()
        // The builder runs before launch, so handlers are attached before any result is delivered.
        callBackBuilder(callback)

        scope.launch {
            try {
                // The repository takes pageSize before remoteUid, unlike this method's parameter
                // order.
                val data = PersonalRepository.queryPageFeed(pageIndex, pageNum, pageSize, remoteUid,feedId)
                callback.notifySuccess(data)
            } catch (e: Throwable) {
                AppUtils.toNetError(e, true)
                callback.notifyFailure(e)
            }
        }
    }

    fun userFeedBack(
        content: String,
        list: List<String>?,
        callBackBuilder: (Callback<Boolean>) -> Unit
    ) {
        val callback = Callback<Boolean>()
        callBackBuilder(callback)

        scope.launch {
            try {
                PersonalRepository.userFeedBack(content, list)
                callback.notifySuccess(true)
            } catch (e: Throwable) {
                AppUtils.toNetError(e, true)
                callback.notifyFailure(e)
            }
        }
    }
}

/*
 * Loads the interactive-notification history, turns it into typed messages and posts the result to
 * the view model's historyResult. On the IO dispatcher it resets offset, syncs history from
 * PhotonIMDatabase with fixed arguments up to the current time and walks the synced list from last
 * to first. FRIEND_APPLY messages are skipped, and the rest are decoded as UTF-8 and passed to
 * MessageDispatcher. Feed-share results are also cached in the view model. A cancellation is
 * rethrown, and any other exception posts null.
 */
package app.notification.viewmodel

import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.talvetra.biz.pop.im.bean.FeedShareMessage
import com.talvetra.biz.pop.notification.bean.InteractiveNotificationMessage
import com.talvetra.biz.pop.notification.bean.InteractiveNotificationMessageResult
import com.talvetra.biz.pop.notification.bean.InteractiveNotificationMessageType
import im.message.dispatch.MessageDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadHistoryNotificationCoroutine(private val viewModel: InteractiveNotificationViewModel) {
    suspend operator fun invoke() {
        val result = try {
            withContext(Dispatchers.IO) {
                // Reset before the new list is built so feed-status paging restarts at its first
                // message.
                viewModel.offset = 0
                val syncMessageResult = PhotonIMDatabase.getInstance().syncHistoryMessagesFromServer(
                        1, "administrator", null, 500, 0L, System.currentTimeMillis())
                val list = mutableListOf<InteractiveNotificationMessage>()
                syncMessageResult.syncMsgList?.forEachIndexed { index, _ ->
                    // 按倒序取出消息
                    val customBody = (syncMessageResult.syncMsgList!![syncMessageResult.syncMsgList!!.size - index - 1].body as? PhotonIMCustomBody)
                    // 如果当前消息为回应邀请结果，则不需要重复展示
                    val isToDiscard = customBody?.arg1 == InteractiveNotificationMessageType.FRIEND_APPLY.value
                    if (!isToDiscard) {
                        // IM 消息格式转换
                        val customData = customBody?.data?.toString(Charsets.UTF_8)
                        if (customBody != null && customData != null) {
                            // A null result from dispatch leaves the message out of the list.
                            MessageDispatcher.dispatch(customBody.arg1, customData)?.apply {
                                list.add(InteractiveNotificationMessage(customBody.arg1, this))
                                //如果是动态信息，缓存下来
                                if (this is FeedShareMessage) {
                                    // The same instance goes into the list and the cache, so later
                                    // status updates reach both.
                                    viewModel.feedShareMessages[this.feedId?: ""] = this
                                }
                            }
                        }
                    }
                }
                InteractiveNotificationMessageResult(syncMessageResult.ec, syncMessageResult.em, list)
            }
        } catch (exception: CancellationException) {
            // Rethrown so a cancelled scope stops here and historyResult is not set.
            throw exception
        } catch (exception: Exception) {
            // Any other failure yields a null result rather than a partial list.
            null
        }
        // Runs after withContext returns, back on the launching coroutine's dispatcher, which is
        // the main thread under viewModelScope.
        viewModel.historyResult.value = result
    }
}

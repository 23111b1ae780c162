/*
 * Runs FeedApi calls on Dispatchers.IO: each method turns its arguments into form fields, calls
 * the matching endpoint on one shared FeedApi instance and returns the result. Four of the six
 * methods pass the response through unwrap. isPassFeedInviteToFriend and
 * batchQueryFeedUserPassStatus return the raw ApiResponseEntity, so their callers deal with the
 * envelope themselves.
 */
package api.feed.v1

import app.device.util.JsonUtil
import app.util3.getService
import app.util3.unwrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FeedRepository {

    private val feedApi = getService(FeedApi::class.java)

    suspend fun queryFeed(
        feedId: String,
        feedType: String
    ) = withContext(Dispatchers.IO) {
        feedApi.queryFeed(
            hashMapOf(
                "feedId" to feedId,
                "feedType" to feedType
            )
        ).unwrap()
    }

    suspend fun getHomeFeedList(
        index: String,
        uid: String
    ) = withContext(Dispatchers.IO) {
        // The page size is fixed at "20", so only index and uid vary, and uid.toString() leaves
        // the String unchanged.
        feedApi.queryHomeFeedList(
            hashMapOf(
                "index" to index,
                "limit" to 20.toString(),
                "uid" to uid.toString()
            )
        ).unwrap()
    }


    /**
     * Feed接受邀请待好友判断
     */
    suspend fun isPassFeedInviteToFriend(
        feedId: String,
        authorUid: String,
        shareStatus: Int,
        uid: String
    ) = withContext(Dispatchers.IO) {
        feedApi.handPassFeed(
            hashMapOf(
                "feedId" to feedId,
                "authorUid" to authorUid,
                "shareStatus" to shareStatus.toString(),
                "uid" to uid
            )
        )
    }

    suspend fun batchQueryFeedUserPassStatus(
        items: List<String>,
        uid: String
    ) = withContext(Dispatchers.IO) {
        // The whole id list travels as one feedIdList[] value, which is the string JsonUtil.toJson
        // produces from items.
        feedApi.batchQueryFeedUserPassStatus(uid, JsonUtil.toJson(items).toString())
    }


    suspend fun startConfig(
        uid: String
    ) = withContext(Dispatchers.IO) {
        feedApi.startConfig(uid).unwrap()
    }

    /**
     * 根据FEEDId查询好友
     */
    suspend fun queryRelationByFeed(
        userId: String, feedId: String
    ) = withContext(Dispatchers.IO) {
        feedApi.queryRelationByFeed(
            hashMapOf(
                "userId" to userId,
                "feedId" to feedId
            )
        ).unwrap()
    }

}

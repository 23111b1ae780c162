/*
 * Wraps each PersonalApi call, turns plain arguments into the form field map that endpoint
 * expects, and runs the request on Dispatchers.IO whatever dispatcher the caller uses. The query
 * methods pass the response through AppUtils.unwrapResponse and return its result. The report,
 * delete and feedback methods return the raw response entity, which the caller must inspect. Home
 * info and the remind-friend list use a fixed page size of 20.
 */
package app.profile.mine.api

import com.google.gson.Gson
import app.util3.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PersonalRepository {

    /**
     * Built once, on first access to this object, and shared by every method below.
     */
    private val api = AppUtils.getService(PersonalApi::class.java)


    suspend fun queryHomeInfo(
        remoteUid: String
    ) = withContext(Dispatchers.IO) {
        val map = mutableMapOf<String, String>()
        map["remoteUid"] = remoteUid
        // Fixed at 20 here, whereas queryPageFeed lets the caller pick its limit.
        map["feedLimit"] = "20"
        AppUtils.unwrapResponse(api.queryHomeInfo(map))
    }

    suspend fun queryPageFeed(index: String, feedType: Int, limit: Int, remoteUid: String, feedId: String = "") =
        withContext(Dispatchers.IO) {
            val map = mutableMapOf<String, String>()
            map["index"] = index
            map["feedType"] = feedType.toString()
            map["limit"] = limit.toString()
            map["remoteUid"] = remoteUid
            // The empty default leaves the feedId key out of the request entirely, so no empty
            // value is sent.
            if (feedId.isNotEmpty()) map["feedId"] = feedId
            AppUtils.unwrapResponse(api.queryPageFeed(map))
        }

    suspend fun userReport(reportType: String, feedId: String, remoteUid: String) =
        withContext(Dispatchers.IO) {
            val map = mutableMapOf<String, String>()
            map["reportType"] = reportType
            map["feedId"] = feedId
            map["remoteUid"] = remoteUid
            // Not unwrapped, so a failed report only shows up in the returned entity.
            api.userReport(map)
        }

    /**
     * Sends feedIdUid together with the author and current user ids, while delUploadFeed for
     * pending items sends only feedId.
     */
    suspend fun delPassFeed(feedIdUid: String, authorUid: String, uid: String) =
        withContext(Dispatchers.IO) {
            val map = mutableMapOf<String, String>()
            map["feedIdUid"] = feedIdUid
            map["authorUid"] = authorUid
            map["uid"] = uid
            api.delPassFeed(map)
        }


    suspend fun queryCueFriendUserList(
        index: String,
        uid: String,
        remoteUid: String
    ) = withContext(Dispatchers.IO) {
        val map = mutableMapOf<String, String>()
        map["index"] = index
        map["uid"] = uid
        map["remoteUid"] = remoteUid
        // Page size is fixed; the caller moves through pages only by passing a new index.
        map["limit"] = "20"

        AppUtils.unwrapResponse(api.queryCueFriendUserList(map))
    }

    suspend fun delUploadFeed(feedId: String) =
        withContext(Dispatchers.IO) {
            val map = mutableMapOf<String, String>()
            map["feedId"] = feedId
            api.delUploadFeed(map)
        }

    suspend fun userFeedBack(
        content: String,
        pictureList: List<String>
    ) = withContext(Dispatchers.IO) {
        // the picture list is sent as one JSON array string
        val json = Gson().toJson(pictureList)
        // An empty pictureList still produces a valid JSON array, "[]", rather than an omitted
        // field.
        api.userFeedBack(content, json)
    }
}

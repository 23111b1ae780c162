/*
 * Wraps CommentApi in suspend functions that take typed arguments, build the form field map each
 * endpoint expects, and run the request on Dispatchers.IO. The api instance is created once, when
 * the object is first used, and every call shares it. Add and delete operations return the raw
 * response entity for the caller to inspect. The two queries pass their response through
 * AppUtils.unwrapResponse and return only the payload.
 */
package comment.api

import com.talvetra.biz.pop.profile.comment.bean.CommentTextListBean
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import app.util3.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CommentRepository {

    private val api = AppUtils.getService(CommentApi::class.java)

    suspend fun addComment(
        toUid: String?,
        contentType: String,
        commentType: String,
        content: String?,
        feedUidId: String,
        emojiId: String?,
        uid: String,
        position: String
    ): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            // Optional arguments are put only when non-null, because Retrofit's @FieldMap throws
            // on a null value. A comment without an emoji therefore sends no emojiId field at all,
            // and the same holds for toUid and content.
            api.addComment(HashMap<String, String?>().apply {
                toUid?.let {
                    put("toUid", toUid)
                }
                put("contentType", contentType)
                put("commentType", commentType)
                content?.let {
                    put("content", content)
                }
                put("feedUidId", feedUidId)
                emojiId?.let {
                    put("emojiId", emojiId)
                }
                put("uid", uid)
                put("position", position)
            })
        }
    }

    suspend fun addUserHistoryEmoji(
        position: String,
        guid: String,
        uid: String
    ): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            api.addUserHistoryEmoji(HashMap<String, String?>().apply {
                put("position", position)
                put("guid", guid)
                put("uid", uid)
            })
        }
    }

    suspend fun deleteComment(
        feedUidId: String,
        commentId: String,
        contentType: String,
        uid: String
    ): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            api.deleteComment(HashMap<String, String?>().apply {
                put("feedUidId", feedUidId)
                put("commentId", commentId)
                put("contentType", contentType)
                put("uid", uid)
            })
        }
    }

    suspend fun deleteUserHistoryEmoji(
        feedIdUid: String,
        position: String,
        emojiId: String?,
        uid: String
    ): ApiResponseNonDataWareEntity{
        return withContext(Dispatchers.IO) {
            api.deleteUserHistoryEmoji(HashMap<String, String?>().apply {
                // This call uses the key feedIdUid, not the feedUidId used by the comment calls,
                // matching its parameter name.
                put("feedIdUid", feedIdUid)
                put("position", position)
                emojiId?.let {
                    put("emojiId", emojiId)
                }
                put("uid", uid)
            })
        }
    }

    suspend fun queryPageCommentList(
        contentType: String,
        feedUidId: String,
        index: Int,
        uid: String
    ): CommentTextListBean {
        return withContext(Dispatchers.IO) {
            AppUtils.unwrapResponse(api.queryPageCommentList(HashMap<String, String?>().apply {
                put("contentType", contentType)
                put("feedUidId", feedUidId)
                // The index is sent as decimal text, so 3 becomes "3", and the limit is fixed at
                // "20" for every page request.
                put("index", index.toString())
                put("limit", "20")
                put("uid", uid)
            }))
        }
    }

    suspend fun queryUserHistoryEmojiList(
        uid: String,
        feedIdUid: String
    ): List<EmojiBean> {
        return withContext(Dispatchers.IO) {
            // Only the payload list is returned, so whatever unwrapResponse does with a failed
            // response reaches the caller from here.
            AppUtils.unwrapResponse(api.queryUserHistoryEmojiList(HashMap<String, String?>().apply {
                put("uid", uid)
                put("feedIdUid", feedIdUid)
            }))
        }
    }

}

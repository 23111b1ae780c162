/*
 * Declares the Retrofit endpoints for feed comments and for the user's history emoji list. Each
 * one is a suspend POST that sends its arguments as a form-encoded body built from a string map.
 * The delete and add calls return ApiResponseNonDataWareEntity. The two queries return
 * ApiResponseEntity wrapping either a comment page or a list of EmojiBean.
 */
package comment.api

import com.talvetra.biz.pop.profile.comment.bean.CommentTextListBean
import com.talvetra.biz.pop.profile.comment.bean.EmojiBean
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CommentApi {

    // 删除评论
    @FormUrlEncoded
    @POST("/popfeed/user/comment/delComment")
    suspend fun deleteComment(@FieldMap params: Map<String, String?>): ApiResponseNonDataWareEntity

    @FormUrlEncoded
    @POST("/popfeed/user/comment/addComment")
    suspend fun addComment(@FieldMap params: Map<String, String?>): ApiResponseNonDataWareEntity

    @FormUrlEncoded
    @POST("/popfeed/user/comment/queryUserHistoryEmojiList")
    suspend fun queryUserHistoryEmojiList(@FieldMap params: Map<String, String?>): ApiResponseEntity<List<EmojiBean>>

    @FormUrlEncoded
    @POST("/popfeed/user/comment/addUserHistoryEmoji")
    suspend fun addUserHistoryEmoji(@FieldMap params: Map<String, String?>): ApiResponseNonDataWareEntity

    @FormUrlEncoded
    @POST("/popfeed/user/comment/queryPageCommentList")
    suspend fun queryPageCommentList(@FieldMap params: Map<String, String?>): ApiResponseEntity<CommentTextListBean>

    @FormUrlEncoded
    @POST("/popfeed/user/comment/delUserHistoryEmoji")
    suspend fun deleteUserHistoryEmoji(@FieldMap params: Map<String, String?>): ApiResponseNonDataWareEntity
}

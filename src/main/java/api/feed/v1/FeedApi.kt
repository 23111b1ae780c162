/*
 * Declares the Retrofit endpoints for feed lookups, the home feed list, feed pass handling, start
 * configuration and feed-based relation lookups. Every method is a form-encoded POST suspend
 * function whose result comes back wrapped in ApiResponseEntity. FeedRepository gets its instance
 * from getService(FeedApi::class.java) and calls these methods from Dispatchers.IO. The paths
 * begin with a slash, so Retrofit resolves them against the host root of the base URL.
 */
package api.feed.v1

import com.talvetra.biz.pop.profile.feed.bean.FeedAcceptStatus
import com.talvetra.biz.pop.profile.feed.bean.FeedBean
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.feed.bean.PassFeedBean
import com.talvetra.biz.pop.profile.feed.bean.StartConfigBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationListBean
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeedApi {
    /**
     * 查询feed信息
     */
    @FormUrlEncoded
    @POST("/popfeed/user/feed/queryFeed")
    suspend fun queryFeed(@FieldMap params: Map<String, String>): ApiResponseEntity<FeedItemBean>


    /**
     * 获取首页Feed列表
     */
    @FormUrlEncoded
    @POST("/popfeed/user/feed/queryHomeFeedList")
    suspend fun queryHomeFeedList(@FieldMap params: Map<String, String>): ApiResponseEntity<FeedBean>

    /**
     * Feed接受邀请待好友判断
     */
    @FormUrlEncoded
    @POST("/popfeed/user/feed/handPassFeed")
    suspend fun handPassFeed(
        @FieldMap params: Map<String, String>
    ): ApiResponseEntity<PassFeedBean>


    /**
     * Sends only the uid field, and the annotation fixes that field name, unlike the map-based
     * methods here.
     */
    @FormUrlEncoded
    @POST("/popfeed/user/profile/startConfig")
    suspend fun startConfig(@Field("uid") uid: String): ApiResponseEntity<StartConfigBean>

    /**
     * 查询好友、非好友的Feed接受状态
     */
    @FormUrlEncoded
    @POST("/popfeed/user/feed/batchQueryFeedUserPassStatus")
    suspend fun batchQueryFeedUserPassStatus(
        @Field("uid") uid: String,
        @Field("feedIdList[]") feedIdList: String
    ): ApiResponseEntity<List<FeedAcceptStatus>>

    //-----------------------------------------------------------------------------------------
    //关系相关
    //-----------------------------------------------------------------------------------------

    /**
     * 根据FEEDId查询好友
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/queryRelationByFeed")
    suspend fun queryRelationByFeed(@FieldMap params: Map<String, String>): ApiResponseEntity<UserRelationListBean>
}

/*
 * Declares the Retrofit endpoints behind the personal profile screens: home info, paged feed
 * lists, user reports, deleting approved or pending feed items, listing friends to remind, and
 * sending feedback. Each method is a suspend call whose arguments go out as a form-encoded POST
 * body. Most methods take a caller-built field map, so the caller chooses the keys sent, while the
 * feedback call names its two fields. Calls that return data use ApiResponseEntity with a typed
 * bean, and the rest return ApiResponseNonDataWareEntity.
 */
package app.profile.mine.api

import com.talvetra.biz.pop.profile.feed.bean.FeedBean
import com.talvetra.biz.pop.profile.mine.bean.CueBean
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Paths begin with a slash, so Retrofit resolves them against the host root of the base URL and
 * drops any path in that base URL.
 */
interface PersonalApi {
    /**
     * 获取个人基本信息
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/queryHomeInfo")
    suspend fun queryHomeInfo(@FieldMap map: MutableMap<String, String>): ApiResponseEntity<PersonalBean>



    /**
     * Returns one page of a FeedBean; the map's paging keys, feed type, target user and optional
     * feedId are all chosen by the caller.
     */
    @FormUrlEncoded
    @POST("/popfeed/user/feed/queryPageFeed")
    suspend fun queryPageFeed(@FieldMap map: MutableMap<String, String>): ApiResponseEntity<FeedBean>

    /**
     * 上报举报类型
     */
    @FormUrlEncoded
    @POST("/popfeed/user/report/userReport")
    suspend fun userReport(@FieldMap map: MutableMap<String, String>): ApiResponseNonDataWareEntity

    /**
     * 删除通过后的动态
     */
    @FormUrlEncoded
    @POST("/popfeed/user/feed/delPassFeed")
    suspend fun delPassFeed(@FieldMap map: MutableMap<String, String>): ApiResponseNonDataWareEntity

    /**
     * 查询提醒好友列表
     */
    @FormUrlEncoded
    @POST("/popfeed/user/feed/queryCueFriendUserList")
    suspend fun queryCueFriendUserList(@FieldMap map: MutableMap<String, String>): ApiResponseEntity<CueBean>

    /**
     * 删除待审核的动态
     */
    @FormUrlEncoded
    @POST("/popfeed/user/feed/delUploadFeed")
    suspend fun delUploadFeed(@FieldMap map: MutableMap<String, String>): ApiResponseNonDataWareEntity

    /**
     * 用户问题与意见反馈
     * @param content 反馈内容
     * @param pictureList 反馈图片
     */
    @FormUrlEncoded
    @POST("/popfeed/user/report/userFeedBack")
    suspend fun userFeedBack(
        @Field("content") content: String,
        @Field("pictureList[]") pictureList: String
    ): ApiResponseNonDataWareEntity
}

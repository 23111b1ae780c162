package app.news.api

import com.talvetra.biz.pop.media.news.bean.BeforeTakePhotoBean
import com.talvetra.biz.pop.media.news.bean.EffectBean
import com.talvetra.biz.pop.media.news.bean.FeedInviteBean
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * @Description 社区帖子
 */
interface NewsApi {

    // 上传帖子到好友列表
    @FormUrlEncoded
    @POST("/popfeed/user/feed/uploadFeedToFriendList")
    suspend fun uploadFeedToFriendList(
        @Field("shareUidList[]") shareUidList: String, @Field("pictureSource") pictureSource: Int,
        @Field("pictureList[]") pictureList: String //json串
    ): ApiResponseNonDataWareEntity

    // 分享帖子
    @FormUrlEncoded
    @POST("/popfeed/user/feed/uploadFeedToShareList")
    suspend fun uploadFeedToShareList(
        @Field("friendList[]") friendList: String,//json串
        @Field("mayKnowList[]") mayKnowList: String,//json串
        @Field("phoneList[]") phoneList: String,//json串
        @Field("pictureSource") pictureSource: Int,
        @Field("pictureList[]") pictureList: String,//json串
        @Field("innerSource") innerSource: String,
        @Field("pictureDesc") pictureDesc: String,
        @Field("pictureType") pictureType: String,
        @Field("placeType") placeType: Int,
        @Field("specialNum") specialNum: Int, //特效个数
        @Field("specialIdList[]") specialIdList: String//json串 //特效id数组
    ): ApiResponseNonDataWareEntity

    // 上传帖子到其他应用
    @FormUrlEncoded
    @POST("/popfeed/user/feed/uploadFeedToThird")
    suspend fun uploadFeedToThird(
        @Field("shareType") shareType: Int, //分享的类别
        @Field("phoneNum") phoneNum: String, //分享到的手机号
        @Field("shareUid") shareUid: String, //分享人的id
        @Field("pictureSource") pictureSource: Int,
        @Field("pictureList[]") pictureList: String//json串
    ): ApiResponseNonDataWareEntity

    // 发送一条邀请
    @FormUrlEncoded
    @POST("/popfeed/user/invite/feedInvite")
    suspend fun feedInvite(
        @FieldMap map: MutableMap<String, String>
    ): ApiResponseEntity<FeedInviteBean>

    // 拍照前处理数据
    @POST("/popfeed/user/profile/beforeTakePhoto")
    suspend fun beforeTakePhoto(
    ): ApiResponseEntity<BeforeTakePhotoBean>

    /**
     * 获取滤镜列表
     */
    @FormUrlEncoded
    @POST("/popfeed/user/feed/querySpecialEffectsList")
    suspend fun querySpecialEffectsList(
        @FieldMap map: MutableMap<String, String>
    ): ApiResponseEntity<MutableList<EffectBean>>

}

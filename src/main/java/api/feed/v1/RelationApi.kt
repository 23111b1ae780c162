/*
 * Declares the Retrofit endpoints for friend recommendation, relation changes, invite cards,
 * offline-friend queries, feed invites, address-book sync, profile updates and the widget cover
 * feed. Every method is a suspend POST. Most methods return ApiResponseEntity with a typed
 * payload, while those returning ApiResponseNonDataWareEntity declare no payload type.
 * QueryInviteCardContinuation reaches queryInviteCard through RelationRepository.api and passes
 * the result through unwrap.
 */
package api.feed.v1

import com.dd.base.bean.QueryInviteCardBean
import com.talvetra.biz.pop.friend.bean.QueryAddFriendPageBean
import com.talvetra.biz.pop.friend.bean.QueryFriendsDuringOffline
import com.talvetra.biz.pop.friend.bean.QueryPageByRelationIdentityBean
import com.talvetra.biz.pop.friend.bean.QueryPageUserRecommendBean
import com.talvetra.biz.pop.friend.bean.QueryRelationIdentityItemBean
import com.talvetra.biz.pop.friend.bean.QueryUnregisterByAddressBook
import com.talvetra.biz.pop.friend.bean.QueryWidgetsCoverFeedBean
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationPageBean
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import java.util.ArrayList
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface RelationApi {

    //-------------------------------------------------------------//
    // 好友增加相关
    //-------------------------------------------------------------//
    /**
     * 查询好友推荐列表
     */
    @FormUrlEncoded
    @POST("/popfeed/user/recommend/queryPageUserRecommend")
    suspend fun queryPageUserRecommend(
        @Field("index") index: String,
        @Field("limit") limit: String,
        @Field("hasAddressBookPermission") hasAddressBookPermission: Boolean,
        @Field("descTypeList[]") descTypeList: String
    ): ApiResponseEntity<QueryPageUserRecommendBean>


    @FormUrlEncoded
    @POST("/popfeed/user/relation/searchFriend")
    suspend fun searchFriend(@FieldMap params: Map<String, String>): ApiResponseEntity<UserRelationBean>

    //-------------------------------------------------------------//
    // 卡片相关
    //-------------------------------------------------------------//
    /**
     * 获取邀请卡片
     */
    @FormUrlEncoded
    @POST("/popfeed/user/invite/queryInviteCard")
    suspend fun queryInviteCard(@Field("num") num: String): ApiResponseEntity<ArrayList<QueryInviteCardBean>>


    //-------------------------------------------------------------//
    // 关系相关
    //-------------------------------------------------------------//
    /**
     * 增加关系
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/addUserRelation")
    suspend fun addUserRelation(@FieldMap params: Map<String, String>): ApiResponseNonDataWareEntity

    /**
     * 删除好友关系
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/removeUserRelation")
    suspend fun removeUserRelation(@FieldMap params: Map<String, String>): ApiResponseNonDataWareEntity

    /**
     * 查询联系人关系列表
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/queryPageUserRelation")
    suspend fun queryPageUserRelation(
        @Field("index") index: String?,
        @Field("limit") limit: String?,
        @Field("relationType") relationType: String?,
        @Field("extTypeList[]") extTypeList: String?
    ): ApiResponseEntity<UserRelationPageBean>

    /**
     * 通过通讯录寻找好友
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/queryRelationByAddressBook")
    suspend fun queryRelationByAddressBook(@Field("phoneList[]") phoneList: String): ApiResponseEntity<UserRelationBean>

    /**
     * 邀请好友
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/inviteUser")
    suspend fun inviteUser(@FieldMap params: Map<String, String>): ApiResponseNonDataWareEntity

    /**
     * 申请加好友
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/applyFriend")
    suspend fun applyFriend(@FieldMap params: Map<String, String>): ApiResponseNonDataWareEntity

    /**
     * 同意添加好友逻辑
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/afterAgreeFriend")
    suspend fun afterAgreeFriend(@FieldMap params: Map<String, String>): ApiResponseNonDataWareEntity

    /**
     *
     *设置好友备注
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/addUserRemarkName")
    suspend fun addUserRemarkName(@FieldMap params: Map<String, String>): ApiResponseNonDataWareEntity

    /**
     * 设置修改好友身份
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/updateRelationIdentity")
    suspend fun updateRelationIdentity(
        @Field("identityId") identityId: String,
        @Field("remoteUid") remoteUid: String
    ): ApiResponseNonDataWareEntity


    /**
     * 获取发现的好友分类
     */
    @POST("/popfeed/user/relation/queryRelationIdentityCount")
    suspend fun queryRelationIdentityCount(): ApiResponseEntity<ArrayList<QueryRelationIdentityItemBean>>

    /**
     * 根据关系分类获取发现的好友
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/queryPageByRelationIdentity")
    suspend fun queryPageByRelationIdentity(
        @Field("identityId") identityId: String,
        @Field("index") index: String,
        @Field("limit") limit: String
    ): ApiResponseEntity<QueryPageByRelationIdentityBean>

    /**
     * 查询加好友界面
     */
    @POST("/popfeed/user/relation/queryAddFriendPage")
    suspend fun queryAddFriendPage(): ApiResponseEntity<QueryAddFriendPageBean>

    /**
     * 好友关系查询
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/queryPageUserRelation")
    suspend fun queryPageUserRelation(
        @Field("index") index: String,
        @Field("limit") limit: String,
        @Field("relationType") relationType: String,
        @Field("extTypeList[]") extTypeList: String?,
        @Field("descTypeList[]") descTypeList: String
    ): ApiResponseEntity<UserRelationPageBean>

    /**
     * Uses the same map-based form as applyFriend and afterAgreeFriend, and like them it declares
     * ApiResponseNonDataWareEntity. The two queryPageUserRelation overloads above both post to
     * /popfeed/user/relation/queryPageUserRelation. Kotlin tells them apart by their number of
     * arguments, four against five. Only the five-argument overload sends descTypeList[], and it
     * requires non-null index, limit and relationType.
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/processFriendApply")
    suspend fun processFriendApply(@FieldMap params: Map<String, String>): ApiResponseNonDataWareEntity

    //------------------------------------------------------------//
    // radar相关
    //------------------------------------------------------------//

    @POST("/popfeed/user/profile/queryFriendsDuringOffline")
    suspend fun queryFriendsDuringOffline(): ApiResponseEntity<QueryFriendsDuringOffline>

    /**
     * 批量点头
     */
    @FormUrlEncoded
    @POST("/popfeed/user/profile/dingOthers")
    suspend fun dingOthers(@Field("remoteUidList[]") remoteUidList: String): ApiResponseNonDataWareEntity

    /**
     * 批量操作关系
     */
    @FormUrlEncoded
    @POST("/popfeed/user/relation/batchOperateRelation")
    suspend fun batchOperateRelation(@FieldMap params: Map<String, String>): ApiResponseNonDataWareEntity

    //------------------------------------------------------------//
    // Feed相关
    //------------------------------------------------------------//
    /**
     * 邀请用户加入Feed
     */
    @FormUrlEncoded
    @POST("/popfeed/user/invite/joinInvite")
    suspend fun joinInvite(@FieldMap params: Map<String, String>): ApiResponseEntity<JoinInviteBean>

    //-------------------------------------------------------------//
    // 通讯录相关
    //-------------------------------------------------------------//

    /**
     * 同步通讯录
     */
    @FormUrlEncoded
    @POST("/popfeed/user/recommend/syncAddressBook")
    suspend fun syncAddressBook(@Field("phones") phones: String): ApiResponseNonDataWareEntity

    /**
     * 查询通讯录中未注册的人
     */
    @FormUrlEncoded
    @POST("/popfeed/user/recommend/queryUnregisterByAddressBook")
    suspend fun queryUnregisterByAddressBook(
        @Field("index") index: String?,
        @Field("limit") limit: String?
    ): ApiResponseEntity<QueryUnregisterByAddressBook>

    /**
     * 删除发现的好友
     */
    @FormUrlEncoded
    @POST("/popfeed/user/recommend/removeUserRecommend")
    suspend fun removeUserRecommend(@Field("remoteUid") remoteUid: String): ApiResponseNonDataWareEntity

    @FormUrlEncoded
    @POST("/popfeed/user/profile/updateUserBase")
    suspend fun updateUserBase(@FieldMap params: Map<String,String>): ApiResponseNonDataWareEntity


    /**
     * 查询 挂件中的 背景墙
     */
    @Headers("initEncrypt:3")
    @POST("/popfeed/user/widgets/queryWidgetsCoverFeed")
    suspend fun queryWidgetsCoverFeed(): ApiResponseEntity<QueryWidgetsCoverFeedBean>
}

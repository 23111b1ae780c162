/*
 * Wraps the relation, friend, invite and recommendation calls of the RelationApi service, running
 * every call on Dispatchers.IO so callers can suspend from any dispatcher. Each method either
 * passes its arguments straight through or first builds a String-to-String HashMap of request
 * fields, turning lists into JSON text with a new Gson instance. Methods that return a data bean
 * hand the raw response to AppUtils.unwrapResponse, while those typed ApiResponseNonDataWareEntity
 * return the response envelope itself. The only shared state is the api instance, and no method
 * depends on another having been called first.
 */
package api.feed.v1

import com.dd.base.bean.QueryInviteCardBean
import com.google.gson.Gson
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RelationRepository {

    /**
     * Created once, when RelationRepository is first accessed, and reused by every method below.
     */
    val api = app.util3.AppUtils.getService(RelationApi::class.java)

    // 上传通讯录
    suspend fun addAddressBook(data: String): ApiResponseNonDataWareEntity {
        // The string is sent unchanged, so any encoding of the address book must already be done
        // by the caller.
        return withContext(Dispatchers.IO) { api.syncAddressBook(data) }
    }

    // 添加关系
    suspend fun addUserRelation(relationType: String, remoteUid: String): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            // The map keys go to the service exactly as spelled, so renaming a key changes the
            // request.
            val map = HashMap<String, String>().apply {
                this["relationType"] = relationType
                this["remoteUid"] = remoteUid
            }
            api.addUserRelation(map)
        }
    }

    // 同意好友申请
    suspend fun afterAgreeFriend(
        remarkName: String,
        remoteUid: String,
        friendLabel: String
    ): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, String>().apply {
                this["remarkName"] = remarkName
                this["remoteUid"] = remoteUid
                this["friendLabel"] = friendLabel
            }
            api.afterAgreeFriend(map)
        }
    }

    // 添加好友，发送好友申请
    suspend fun applyFriend(
        remoteUid: String,
        applyText: String,
        applySource: String,
        remarkName: String,
        friendLabel: String
    ): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, String>().apply {
                this["remoteUid"] = remoteUid
                this["applyText"] = applyText
                this["applySource"] = applySource
                this["remarkName"] = remarkName
                this["friendLabel"] = friendLabel
            }
            api.applyFriend(map)
        }
    }

    // 批量添加/删除关系
    suspend fun batchOperateRelation(
        relationType: String,
        batchAddUserList: List<String>,
        batchDeleteUserList: List<String>
    ): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, String>().apply {
                this["relationType"] = relationType
                // Both list keys end in "[]" and carry JSON text rather than repeated values, e.g.
                // listOf("a","b") becomes ["a","b"] and an empty list becomes [], so both fields
                // are always present.
                this["batchAddUserList[]"] = Gson().toJson(batchAddUserList)
                this["batchDeleteUserList[]"] = Gson().toJson(batchDeleteUserList)
            }
            api.batchOperateRelation(map)
        }
    }

    // 批量向用户打招呼
    suspend fun dingOthers(remoteUidList: ArrayList<String>): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            // The whole list travels as one JSON string, e.g. ["u1","u2"].
            api.dingOthers(Gson().toJson(remoteUidList))
        }
    }

    //邀请好友
    suspend fun inviteUser(phone: String): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, String>().apply {
                this["phone"] = phone
                // inviteType is fixed to "1" on every call, so the phone number is the only input
                // that varies.
                this["inviteType"] = "1"
            }
            api.inviteUser(map)
        }
    }

    // 通过邀请码加入邀请
    suspend fun joinInvite(inviteCode: String, uid: String): JoinInviteBean {
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, String>().apply {
                this["inviteCode"] = inviteCode
                this["uid"] = uid
            }
            // Unlike the plain add/remove calls, this returns the unwrapped JoinInviteBean rather
            // than the envelope.
            app.util3.AppUtils.unwrapResponse(api.joinInvite(map))
        }
    }

    // 处理好友申请
    suspend fun processFriendApply(remoteUid: String, processType: Int): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, String>().apply {
                this["remoteUid"] = remoteUid
                // The Int becomes its decimal text, e.g. 2 is sent as "2".
                this["processType"] = processType.toString()
            }
            api.processFriendApply(map)
        }
    }

    // 查询添加好友页数据
    suspend fun queryAddFriendPage(): QueryAddFriendPageBean {
        return withContext(Dispatchers.IO) { app.util3.AppUtils.unwrapResponse(api.queryAddFriendPage()) }
    }

    // 离线期间好友更新
    suspend fun queryFriendsDuringOffline(): QueryFriendsDuringOffline {
        return withContext(Dispatchers.IO) { app.util3.AppUtils.unwrapResponse(api.queryFriendsDuringOffline()) }
    }

    // 邀请好友组件
    suspend fun queryInviteCard(num: String = "20"): ArrayList<QueryInviteCardBean> {
        // num defaults to "20" and is passed as a string, not an Int.
        return withContext(Dispatchers.IO) {
            app.util3.AppUtils.unwrapResponse(api.queryInviteCard(num))
        }
    }

    // 按关系身份分页查询
    suspend fun queryPageByRelationIdentity(
        identityId: String,
        index: String,
        limit: String
    ): QueryPageByRelationIdentityBean {
        return withContext(Dispatchers.IO) { app.util3.AppUtils.unwrapResponse(api.queryPageByRelationIdentity(identityId, index, limit)) }
    }

    // 分页 推荐
    suspend fun queryPageUserRecommend(
        pageIndex: Int,
        pageSize: Int,
        isReset: Boolean,
        descTypeList : ArrayList<String> = arrayListOf()
    ): QueryPageUserRecommendBean {
        return withContext(Dispatchers.IO) {
            // pageIndex and pageSize are sent as text while isReset keeps its Boolean type; the
            // default empty descTypeList is sent as "[]", so this field is never absent.
            app.util3.AppUtils.unwrapResponse(api.queryPageUserRecommend(
                pageIndex.toString(),
                pageSize.toString(),
                isReset,
                Gson().toJson(descTypeList)
            ))
        }
    }

    // 带筛选标签分页
    suspend fun queryPageUserRelation(
        pageIndex: Int,
        pageSize: Int,
        relationType: Int,
        genderList: List<Int>?,
        descType: ArrayList<Int>
    ): UserRelationPageBean {
        return withContext(Dispatchers.IO) {
            // This five-argument overload adds descType; a null genderList is passed as null
            // rather than as "null" or "[]", while listOf(1,2) is sent as "[1,2]".
            app.util3.AppUtils.unwrapResponse(api.queryPageUserRelation(
                pageIndex.toString(), pageSize.toString(), relationType.toString(),
                genderList?.let { Gson().toJson(it) }, Gson().toJson(descType)
            ))
        }
    }

    // 分页关系查询
    suspend fun queryPageUserRelation(
        pageIndex: Int,
        pageSize: Int,
        relationType: Int,
        genderList: List<Int>? = null
    ): UserRelationPageBean {
        return withContext(Dispatchers.IO) {
            // Overload resolution picks this version for four arguments, or three when genderList
            // is left at its null default; it sends no descType at all.
            app.util3.AppUtils.unwrapResponse(api.queryPageUserRelation(
                pageIndex.toString(), pageSize.toString(), relationType.toString(),
                genderList?.let { Gson().toJson(it) }
            ))
        }
    }

    // 好友关系查询之通讯录添加
    suspend fun queryRelationByAddressBook(phoneList: List<String>): UserRelationBean {
        return withContext(Dispatchers.IO) {
            // Gson().toJson already yields a String, so the trailing toString() returns the same
            // text.
            app.util3.AppUtils.unwrapResponse(api.queryRelationByAddressBook(Gson().toJson(phoneList).toString()))
        }
    }

    // 查询关系身份数量
    suspend fun queryRelationIdentityCount(): ArrayList<QueryRelationIdentityItemBean> {
        return withContext(Dispatchers.IO) { app.util3.AppUtils.unwrapResponse(api.queryRelationIdentityCount()) }
    }

    // 通讯录匹配未注册用户
    suspend fun queryUnregisterByAddressBook(start: Int, num: Int): QueryUnregisterByAddressBook {
        // Both paging numbers go as text, e.g. start=0 and num=20 are sent as "0" and "20".
        return withContext(Dispatchers.IO) { app.util3.AppUtils.unwrapResponse(api.queryUnregisterByAddressBook(start.toString(), num.toString())) }
    }

    // 朋友动态，小组件好友最新动态数据
    suspend fun queryWidgetsCoverFeed(): QueryWidgetsCoverFeedBean {
        return withContext(Dispatchers.IO) { app.util3.AppUtils.unwrapResponse(api.queryWidgetsCoverFeed()) }
    }

    // 删除用户推荐
    suspend fun removeUserRecommend(remoteUid: String): ApiResponseNonDataWareEntity {
        // remoteUid is passed on its own, not wrapped in a field map like removeUserRelation
        // below.
        return withContext(Dispatchers.IO) { api.removeUserRecommend(remoteUid) }
    }

    // 删除关系
    suspend fun removeUserRelation(relationType: String, remoteUid: String): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, String>().apply {
                this["relationType"] = relationType
                this["remoteUid"] = remoteUid
            }
            api.removeUserRelation(map)
        }
    }

    // 添加/更新备注名
    suspend fun addUserRemarkName(remarkName: String, remoteUid: String) {
        // This method returns Unit, so whatever api.addUserRemarkName returns is not passed back
        // to the caller.
        withContext(Dispatchers.IO) {
            // An empty remarkName leaves the block early and makes no network call at all.
            if (remarkName.isEmpty()) {
                return@withContext
            }
            val map = HashMap<String, String>().apply {
                this["remarkName"] = remarkName
                this["remoteUid"] = remoteUid
            }
            api.addUserRemarkName(map)
        }
    }

    // 搜索指定用户信息
    suspend fun searchFriend(identifier: String): UserRelationBean {
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, String>().apply {
                this["identifier"] = identifier
            }
            app.util3.AppUtils.unwrapResponse(api.searchFriend(map))
        }
    }

    // 更新用户名称，用户头像
    suspend fun updateUserBase(nickname: String?, avatar: String?): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, String>().apply {
                // A null nickname or avatar is left out of the map rather than sent as empty; if
                // both are null, an empty map is still sent.
                nickname?.let { this["nickname"] = it }
                avatar?.let { this["avatar"] = it }
            }
            api.updateUserBase(map)
        }
    }

    /**
     * 更新uid的身份关系
     */
    suspend fun updateRelationIdentity(identityId: String, remoteUid: String): ApiResponseNonDataWareEntity {
        return withContext(Dispatchers.IO) {
            // identityId and remoteUid are passed positionally, so their order must match the
            // RelationApi signature.
            api.updateRelationIdentity(identityId, remoteUid)
        }
    }
}

/*
 * Wraps the NewsApi Retrofit service in suspend calls. Each call moves onto Dispatchers.IO, builds
 * the form fields its endpoint expects, and turns any list into a JSON string with Gson. It then
 * calls the matching API method. beforeTakePhoto, feedInvite and querySpecialEffectsList pass
 * their response through unwrap. The three upload calls hand back the raw response entity. The
 * service instance is created once, when the object is first used, and every call shares it.
 */
package app.news.api

import com.google.gson.Gson

import app.user.CurrentUser
import app.device.StringUtils
import app.util3.getService
import app.util3.unwrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NewsRepository {
    private val api = getService(NewsApi::class.java)

    // 拍照前处理数据
    suspend fun beforeTakePhoto() = withContext(Dispatchers.IO) {
        api.beforeTakePhoto()
            .unwrap()
    }

    // 发送一条邀请
    suspend fun feedInvite(
        inviteType: Int,
        inviteSource: Int,
        inviteWay: Int,
        pictureSource: Int = 0, // 默认是未获取到
        pictureList: List<String>? = null,
        cardId: String = "", //卡id
        feedId: String = ""
    ) = withContext(Dispatchers.IO) {
        val map = HashMap<String, String>()
        map["inviteType"] = inviteType.toString()
        map["inviteSource"] = inviteSource.toString()
        map["inviteWay"] = inviteWay.toString()
        // pictureSource is sent only when it is positive, so the default 0 (and any negative
        // value) leaves the field out of the form.
        if (pictureSource > 0) {
            map["pictureSource"] = pictureSource.toString()
        }
        // A null or empty list adds no pictureList[] field. A list such as listOf("a", "b") is
        // sent as one value, ["a","b"].
        pictureList?.run {
            if (isNotEmpty()) {
                val toJsonStr = Gson().toJson(this)
                map["pictureList[]"] = toJsonStr
            }
        }
        // uid is added on every invite, whatever the optional arguments are.
        map["uid"] = CurrentUser.getUserId2()

        if (StringUtils.isNotEmpty(cardId)) {
            map["cardId"] = cardId
        }
        if (StringUtils.isNotEmpty(feedId)) {
            map["feedId"] = feedId
        }
        api.feedInvite(map)
            .unwrap()
    }

    /**
     * 获取滤镜
     */
    suspend fun querySpecialEffectsList(type: Int) = withContext(Dispatchers.IO) {
        val map = HashMap<String, String>()
        map["type"] = type.toString()
        api.querySpecialEffectsList(map)
            .unwrap()
    }

    /**
     * 上传帖子到好友列表
     */
    suspend fun uploadFeedToFriendList(
        shareUidList: List<String>, pictureSource: Int,
        pictureList: List<String>
    ) = withContext(Dispatchers.IO) {
        //id列表序列化
        val shareUidStr = Gson().toJson(shareUidList)
        // The upload calls skip unwrap, so their callers get the ApiResponseNonDataWareEntity as
        // the server returned it.
        val pictureListStr = Gson().toJson(pictureList)
        api.uploadFeedToFriendList(shareUidStr, pictureSource, pictureListStr)
    }

    /**
     * 上传帖子到分享列表
     */
    suspend fun uploadFeedToShareList(
        friendList: List<String>, //好友id列表
        mayKnowList: List<String>,//可能认识id列表
        phoneList: List<String>,//手机通讯录列表
        pictureSource: Int,
        pictureList: List<String>,
        innerSource: String,
        pictureDesc: String,
        pictureType: String = "2",
        placeType: Int = 2,
        specialNum: Int = 0, //特效个数
        specialIdList: List<String> = listOf() //特效id数组
    ) = withContext(Dispatchers.IO) {
        val friendListStr = Gson().toJson(friendList)
        val mayKnowListStr = Gson().toJson(mayKnowList)
        // This local phoneList shadows the parameter. From here on the name holds the JSON string,
        // and that string is what gets passed on.
        val phoneList = Gson().toJson(phoneList)
        val pictureListStr = Gson().toJson(pictureList)
        // With the default empty list, specialIdList[] is still sent as "[]", alongside specialNum
        // 0.
        val specialIdListStr = Gson().toJson(specialIdList)
        api.uploadFeedToShareList(
            friendListStr,
            mayKnowListStr,
            phoneList,
            pictureSource,
            pictureListStr,
            innerSource,
            pictureDesc,
            pictureType,
            placeType,
            specialNum,
            specialIdListStr
        )
    }

    /**
     * 上传帖子到其他应用
     */
    suspend fun uploadFeedToThird(
        shareType: Int, //分享的类别
        phoneNum: String, //分享到的手机号
        shareUid: String, //分享人的id
        pictureSource: Int,
        pictureList: List<String>//图片id列表
    ) = withContext(Dispatchers.IO) {
        //图片id列表序列化
        val pictureListStr = Gson().toJson(pictureList)
        api.uploadFeedToThird(shareType, phoneNum, shareUid, pictureSource, pictureListStr)
    }
}

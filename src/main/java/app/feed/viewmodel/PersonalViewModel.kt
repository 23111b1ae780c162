/*
 * Holds the profile screen's observable state and starts its network calls: relation changes,
 * remark names, reports, feed deletion, feed invites, home info and cue-friend lists. Each public
 * action either launches work in the scope from ScopeUtils.getScope(this) or hands a Callback to
 * the lazily built PersonalModel. Results reach the UI by writing one of the MutableLiveData
 * fields. In the inline try blocks, a failure goes to toNetError(true) and leaves the matching
 * LiveData untouched. Several results are written by helper objects and top-level functions that
 * receive this view model.
 */
package app.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.feed.v1.RelationRepository
import app.callback.Callback
import app.news.api.NewsRepository
import app.profile.model.PersonalModel
import app.profile.model.userReportCall
import app.util.ScopeUtils
import app.util3.toNetError
import com.talvetra.biz.pop.media.news.bean.FeedInviteBean
import com.talvetra.biz.pop.profile.feed.bean.Pager
import com.talvetra.biz.pop.profile.mine.bean.CueBean
import com.talvetra.biz.pop.profile.mine.bean.CueUserBean
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import kotlinx.coroutines.launch

class PersonalViewModel : ViewModel() {

    /**
     * Created on first access, and given the same scope ScopeUtils.getScope returns for this view
     * model.
     */
    val repository: PersonalModel by lazy { PersonalModel(ScopeUtils.getScope(this)) }

    val personalLive: MutableLiveData<PersonalBean> = MutableLiveData<PersonalBean>()

    val relationAddedLive: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val relationRemovedLive: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val queryUidLive = MutableLiveData<String>()

    val relationTypeLive = MutableLiveData<String>()

    val addedRelationTypeLive = MutableLiveData<String>()

    val actionResponseLive = MutableLiveData<ApiResponseNonDataWareEntity>()

    val feedInviteLive: MutableLiveData<FeedInviteBean> = MutableLiveData<FeedInviteBean>()

    val secondActionResponseLive: MutableLiveData<ApiResponseNonDataWareEntity> = MutableLiveData<ApiResponseNonDataWareEntity>()

    val followStatusLive: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Declared var, but assigning a new MutableLiveData would leave observers of the old instance
     * without updates, so only its value should change.
     */
    var remarkNameLive: MutableLiveData<String> = MutableLiveData<String>()

    // 帮助与反馈：content 为反馈内容，list 为上传后的图片地址
    fun userFeedBack(content: String, list: List<String>?) {
        repository.userFeedBack(content, list, UserFeedBackConfigurer(this))
    }

    fun addUserRemarkName(remarkName: String, remoteUid: String) {
        ScopeUtils.getScope(this@PersonalViewModel).launch {
            try {
                RelationRepository.addUserRemarkName(remarkName, remoteUid)
                // Set only after addUserRemarkName returns; on any throwable remarkNameLive keeps
                // its previous value.
                remarkNameLive.value = remarkName
            } catch (e: Throwable) {
                e.toNetError(true)
            }
        }
    }

    val pagerLive = MutableLiveData<Pager>()

    var pager = Pager()

    /**
     * queryCueFriendUserList resets this to 0 and sends it as a string, so each new query starts
     * at "0".
     */
    var cueIndex = 0

    var hasMore = false

    var cueUsers = mutableListOf<CueUserBean>()

    fun queryHomeInfo(uid: String) {
        // PersonalLoadedHandler handles success and FlagOnErrorHandler handles failure, and both
        // get this view model to write results back.
        repository.queryHomeInfoCoroutine(
                uid,
                Callback<PersonalBean>().setOnSuccess(PersonalLoadedHandler(this))
                        .setOnFailure(FlagOnErrorHandler(this)))
    }

    var cueUsersLive = MutableLiveData<ArrayList<CueUserBean>>()

    fun dingOthers(ids: ArrayList<String>) {
        ScopeUtils.getScope(this@PersonalViewModel).launch { DingOthersCoroutine(ids, this@PersonalViewModel).invoke() }
    }

    fun addRelation(relationType: String, remoteUid: String) {
        ScopeUtils.getScope(this@PersonalViewModel).launch { addRelationCall(relationType, remoteUid, this@PersonalViewModel) }
    }

    fun sendApplyRequestLiveData(remoteUid: String, applyText: String, applySource: String, remarkName: String, friendLabel: String) {
        ScopeUtils.getScope(this@PersonalViewModel).launch {
            ApplyFriendCoroutine(remoteUid, applyText, applySource, remarkName, friendLabel, this@PersonalViewModel).invoke()
        }
    }

    fun removeUserRelation(relationType: String, remoteUid: String) {
        ScopeUtils.getScope(this@PersonalViewModel).launch {
            try {
                RelationRepository.removeUserRelation(relationType, remoteUid)
                // relationTypeLive, not relationRemovedLive, receives the removed type, and only
                // when removeUserRelation returns without throwing.
                relationTypeLive.value = relationType
            } catch (e: Throwable) {
                e.toNetError(true)
            }
        }
    }

    fun queryCueFriendUserList(uid: String, remoteUid: String) {
        cueIndex = 0
        repository.queryCueFriendUserListCoroutine(
                cueIndex.toString(),
                uid,
                remoteUid,
                Callback<CueBean>().setOnSuccess(CueFeedSuccessHandler(this))
                        .setOnFailure(CueFeedErrorHandler(this)))
    }

    // 举报动态：结果到 relationAddedLive
    fun userReportPop(feedId: String, remoteUid: String) {
        ScopeUtils.getScope(this).launch {
            // ShowOnSuccessHandler receives true when userReportCall succeeds, and
            // HideOnErrorHandler receives the throwable when it fails.
            userReportCall("1", feedId, remoteUid, Callback<Boolean>().setOnSuccess(ShowOnSuccessHandler(this@PersonalViewModel))
                    .setOnFailure(HideOnErrorHandler(this@PersonalViewModel)))
        }
    }

    // 删除自己上传的动态：删掉的 id 到 queryUidLive
    fun delUploadFeed(feedId: String) {
        ScopeUtils.getScope(this).launch { DelUploadFeedCoroutine(feedId, this@PersonalViewModel).invoke() }
    }

    // 删除别人贴给我的动态：删掉的 id 到 queryUidLive
    fun delPassFeed(feedId: String, authorId: String, uid: String) {
        ScopeUtils.getScope(this).launch {
            // The qualified name reaches the top-level delPassFeed in app.profile.model, not this
            // member, and SetHintOnSuccess is given the feedId.
            app.profile.model.delPassFeed(feedId, authorId, uid, Callback<Boolean>().setOnSuccess(SetHintOnSuccess(this@PersonalViewModel, feedId)))
        }
    }

    fun feedInvite(source: Int, feedId: String) {
        ScopeUtils.getScope(this@PersonalViewModel).launch {
            try {
                val feedInvite = NewsRepository.feedInvite(1, source, 5, feedId = feedId)
                // inviteSource is set before publishing, so observers of feedInviteLive can tell
                // which source asked for the invite.
                feedInvite.inviteSource = source
                feedInviteLive.value = feedInvite
            } catch (e: Throwable) {
                e.toNetError(true)
            }
        }
    }
}

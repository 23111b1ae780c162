/*
 * Entry points for opening screens through ARouter. Each function builds a route path, attaches
 * its arguments as named extras and navigates, so the receiving screens must read the same keys.
 * The three string fields are loaded from resources through AppContextHolder when the object is
 * first accessed, so that context has to be available before any member here is used.
 */
package app.profile.cue

import app.device.util.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.im.bean.FeedShareMessage
import com.talvetra.biz.pop.profile.mine.bean.WorksInfoParam

object ProfileRouter{
    /**
     * Mutable and exposed as static Java fields, so callers may replace these values at runtime.
     */
    @JvmField
    var privacyPolicy: String = AppContextHolder.context.getString(R.string.PRIVACY_POLICY)
    @JvmField
    var termsService: String = AppContextHolder.context.getString(R.string.TERMS_SERVICE)
    @JvmField
    var feedShareCopyUrl: String = AppContextHolder.context.getString(R.string.FEED_SHARE_COPY_URL)
    @JvmStatic
    fun  openMain(){
        ARouter.getInstance().build("/app/main").navigation()
    }

    @JvmStatic
    fun openWebPage(url:String,title:String){
        ARouter.getInstance().build("/profile/mk")
            .withString("url", url)
            .withString("title",title)
            .navigation()
    }

    @JvmStatic
    fun openShare(url: String?, inviteUrl: String?){
        ARouter.getInstance().build("/profile/mkShare")
            .withString("url", url)
            .withString("inviteUrl", inviteUrl)
            .navigation()
    }

    @JvmStatic
    fun openNewPhotoNotice(feed: FeedShareMessage) {
        ARouter.getInstance().build("/notification/new_photo_notice")
            .withSerializable("feed",feed)
            .navigation()
    }

    @JvmStatic
    fun openPersonalPage(uid:String,innerSource:Int, source:String = "") {
        ARouter.getInstance().build("/profile/PersonalPage")
            .withString("UID",uid)
            .withInt("INNERSOURCE",innerSource)
            .withString("SOURCE",source)
            .navigation()
    }

    /** openPersonalPage without a source, as most callers open it. */
    @JvmStatic
    fun openPersonalPageWithDefaults(uid: String, innerSource: Int) = openPersonalPage(uid, innerSource)

    @JvmStatic
    fun openSettings() {
        ARouter.getInstance().build("/profile/SettingPage").navigation()
    }

    @JvmStatic
    fun openAlertSettings() {
        ARouter.getInstance().build("/profile/setting/AlertPage").navigation()
    }

    @JvmStatic
    fun openNotificationSettings(){
        ARouter.getInstance().build("/settings/notification").navigation()
    }

    @JvmStatic
    fun openHelpFeedback() {
        ARouter.getInstance().build("/settings/help_feedback").navigation()
    }

    @JvmStatic
    fun openFriendSettings(relationType: Int) {
        ARouter.getInstance().build("/settings/friend")
            .withInt("relationType", relationType)
            .navigation()
    }

    @JvmStatic
    fun openMultiFriendSettings(relationType: Int) {
        ARouter.getInstance().build("/settings/multi_friend")
            .withInt("relationType", relationType)
            .navigation()
    }

    @JvmStatic
    fun openWorksInfo(infoBean: WorksInfoParam) {
        ARouter.getInstance().build("/profile/worksInfo")
            .withSerializable("data", infoBean)
            .navigation()
    }

}

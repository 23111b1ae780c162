package d.a.d.a.media

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Routes to the camera screens; callers reach it as MediaRouter.navigateNews/navigateCylaTia.
 */
object MediaRouter {

/** Opens the personal page of [uid] (a ding's sender in the notifications), from [innerSource]. */
fun openProfile(type: Int, innerSource: Int, uid: String, name: String) =
    app.profile.cue.ProfileRouter.openPersonalPage(uid, innerSource)

/**
 * emojiId may stay null, while the other extras default to empty strings rather than being absent.
 */
fun navigateCylaTia(
    feedId: String = "",
    toUid: String = "",
    emojiRes: String = "",
    position: String = "",
    emojiId: String? = null
) {
    ARouter.getInstance()
        .build("/media/emoji_photo")
        .withString("feedId", feedId)
        .withString("toUid", toUid)
        .withString("emojiRes", emojiRes)
        .withString("position", position)
        .withString("emojiId", emojiId)
        .navigation()
}


/**
 * @param hasAnim 是否需要有动画效果，默认为true
 * @param autoOpenAlbum 是否进界面存在自动打开相册，默认为false
 */
fun navigateNews(
    status: Int = 0,
    innerSource: Int = 2,
    targetUser: String = "",
    targetUserName: String = "",
    hasAnim: Boolean = true,
    autoOpenAlbum: Boolean = false,
    uploadComplete: Boolean = false,
) {
    // Every extra is always sent, defaults included, so the target never sees a missing key.
    ARouter.getInstance()
        .build("/media/news")
        .withInt("status", status)
        .withInt("innersource", innerSource)
        .withString("targetUser", targetUser)
        .withString("targetUserName", targetUserName)
        .withBoolean("hasAnim", hasAnim)
        .withBoolean("autoOpenAlbum", autoOpenAlbum)
        .withBoolean("uploadComplete", uploadComplete)
        .navigation()
}
}

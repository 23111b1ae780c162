package app.media.news.recorder

import android.content.Context
import android.content.Intent
import java.io.File
import java.io.Serializable

/**
 * Starts the editor (`com.talvetra.biz.pop.media.news.edit.NewsEditActivity`, not in the build yet) by its class name,
 * with the extras its `Launcher.start` puts.
 */
internal object NewsEditLauncher {
    fun start(
        context: Context?, photos: List<File>, pictureSource: Int, status: Int,
        targetUser: String = "", targetUserName: String = "", innerSource: Int, fromMainPage: Boolean = false, hasFriend: Boolean = true
    ) {
        context ?: return
        context.startActivity(Intent().setClassName(context, "com.talvetra.biz.pop.media.news.edit.NewsEditActivity")
            .putExtra("fromMainPage", fromMainPage).putExtra("photos", photos as Serializable)
            .putExtra("pictureSource", pictureSource).putExtra("status", status)
            .putExtra("targetUser", targetUser).putExtra("targetUserName", targetUserName)
            .putExtra("innerSource", innerSource).putExtra("hasFriend", hasFriend))
    }
}

/*
 * Launches FeedGuideVideoActivity with the guide video URL from FeedViewModel.startConfigCache and
 * the flSettingsGuideVideo view. If the cache, its guideDTO or the URL is null, an empty string is
 * passed instead.
 */
package app.profile.settings

import android.view.View
import com.talvetra.biz.pop.profile.settings.SettingAboutUsActivity
import com.talvetra.biz.pop.profile.weight.FeedGuideVideoActivity
import app.feed.home.FeedViewModel
import app.util3.AppUtils

/**
    * 打开引导视频
    */
 class OpenGuideVideoClickListener(private val activity: SettingAboutUsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isFastClick()) {
            return
        }
        FeedGuideVideoActivity.launcher.start(activity, FeedViewModel.startConfigCache?.guideDTO?.videoUrl ?: "", activity.binding.flSettingsGuideVideo)
    }

 }

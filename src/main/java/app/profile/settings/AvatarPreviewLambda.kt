/*
 * Shows the chosen avatar file in the settings screen, circle-cropped with a crossfade, then shows
 * a success toast.
 */
package app.profile.settings

import app.util3.AppUtils
import coil.load
import coil.transform.CircleCropTransformation
import com.talvetra.biz.pop.profile.settings.SettingActivity
import java.io.File

class AvatarPreviewLambda(private val activity: SettingActivity) : (File?) -> Unit {
    override fun invoke(file: File?) {
        activity.binding.ivAvatar.load(file) {
            crossfade(true)
            transformations(CircleCropTransformation())
        }
        AppUtils.showToast(activity, "修改成功")
    }
}

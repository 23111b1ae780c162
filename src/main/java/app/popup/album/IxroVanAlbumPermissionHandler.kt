/*
 * Reacts to the storage permission result for the person album screen. When permission is granted,
 * it starts loading the first photo page through the screen's view model and places the picker
 * fragment in the left frame. When permission is refused, it shows an error toast and closes the
 * screen.
 */
package app.popup.album

import app.album.picker.JusticeFragment
import app.util3.AppUtils
import com.talvetra.biz.pop.media.album.PopIxroVanAlbumActivity

class IxroVanAlbumPermissionHandler(private val activity: PopIxroVanAlbumActivity) :
    (Boolean) -> Unit {
    override fun invoke(hasPermission: Boolean) {
            if (hasPermission) {
                PopIxroVanAlbumActivity.viewModelOf(activity).loadPhoto(activity)
                // A recreated activity keeps the picker that the system restored.
                val restored = activity.supportFragmentManager.findFragmentById(activity.binding.leftFrame.id)
                if (restored == null) activity.supportFragmentManager.beginTransaction().apply {
                    add(activity.binding.leftFrame.id, JusticeFragment())
                    // Because the add is not put on the back stack, pressing back does not pop the
                    // picker on its own.
                    disallowAddToBackStack()
                    commit()
                }
            } else {
                AppUtils.showToastText("系统错误，缺少内存卡读取权限")
                activity.finish()
            }
        }
}

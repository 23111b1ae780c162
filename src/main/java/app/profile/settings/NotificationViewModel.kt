/*
 * Loads and saves the user's notification settings on viewModelScope and reports the outcome
 * through LiveData. Saving is delegated to UpdateUserSettingsCoroutine, which posts true or false
 * to updateResult. Loading posts the settings to userSettingsLiveData and also caches them on the
 * FeedViewModel from app.feed.home.
 */
package app.profile.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feed.home.FeedViewModel
import app.profile.settings.api.SettingRepository
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsBean
import app.util3.toNetError
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NotificationViewModel : ViewModel() {

    val updateResult = MutableLiveData<Boolean>()
    val userSettingsLiveData = MutableLiveData<UserSettingsBean>()


    /**
     * 更新用户设置
     */
    fun updateUserSettings(
            totalNotice: Int = -1,
            friendAppliedNotice: Int = -1,
            commentNotice: Int = -1,
            feedShareNotice: Int = -1,
            auditFeed: Int = -1,
            giveLikeNotice: Int = -1,
            intelligentScanning: Int = -1
    ) {
        // Values are passed by position, so totalNotice fills the coroutine's first field and
        // intelligentScanning its last; any value not given stays -1.
        viewModelScope.launch { UpdateUserSettingsCoroutine(
                totalNotice,
                friendAppliedNotice,
                commentNotice,
                feedShareNotice,
                auditFeed,
                giveLikeNotice,
                intelligentScanning,
                this@NotificationViewModel
        ).run() }
    }

    /**
     * 请求用户设置
     */
    fun queryUserSettings() {
        viewModelScope.launch {
            try {
                val userSettingsBean = SettingRepository.queryUserSettings()
                userSettingsLiveData.value = userSettingsBean
                FeedViewModel.userSettingsCache = userSettingsBean
            } catch (e: Throwable) {
                // On failure the error goes to toNetError, and both userSettingsLiveData and the
                // cache keep their old values.
                e.toNetError(true)
            }
        }
    }

}

package app.profile.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feed.home.FeedViewModel
import app.profile.settings.api.SettingRepository
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsBean
import app.util3.toNetError
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Reads and updates the user's notification settings.
 */
class NotificationViewModel : ViewModel() {

    val updateResult = MutableLiveData<Boolean>()
    val userSettingsLiveData = MutableLiveData<UserSettingsBean>()


    /**
     * 更新用户设置
     */
    fun updateUserSettings(
            praiseMessageStatus: Int = -1,
            commentMessageStatus: Int = -1,
            followMessageStatus: Int = -1,
            friendMessageStatus: Int = -1,
            chatMessageStatus: Int = -1,
            atMessageStatus: Int = -1,
            newsMessageStatus: Int = -1
    ) {
        // Each status defaults to -1 and is passed through unchanged. The outcome arrives on
        // updateResult.
        viewModelScope.launch { UpdateUserSettingsCoroutine(
                praiseMessageStatus,
                commentMessageStatus,
                followMessageStatus,
                friendMessageStatus,
                chatMessageStatus,
                atMessageStatus,
                newsMessageStatus,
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
                // Uses value, not postValue, so this relies on the scope resuming on the main
                // thread.
                userSettingsLiveData.value = userSettingsBean
                // Also caches the settings on app.feed.home.FeedViewModel, which is a different
                // class from app.feed.viewmodel.FeedViewModel.
                FeedViewModel.userSettingsCache = userSettingsBean
            } catch (e: Throwable) {
                // On failure the error goes to toNetError(true), and userSettingsLiveData keeps
                // its previous value.
                e.toNetError(true)
            }
        }
    }

}

/*
 * Holds values the settings screen observes: the nickname and the last saved avatar reference.
 */
package app.profile.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SettingViewModel : ViewModel() {
    val nickname = MutableLiveData<String>()
    val updateResult=MutableLiveData<String>()
}

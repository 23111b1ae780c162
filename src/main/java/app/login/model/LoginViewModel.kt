/*
 * Holds login screen state and starts each login or code request in viewModelScope, where the
 * sibling extension functions do the work. loadingState is set true before each launch, and the
 * launched code clears it on success or failure. The phone number given to sendCode is kept and
 * later passed into one-tap login. Results reach observers through loginResult and profileResult.
 */
package app.login.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.LogEventUtils
import app.device.util.DeviceInfo
import app.device.util.AppContextHolder
import d.a.n.log.Log2
import app.login.api.LoginRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.login.bean.LoginBean
import com.talvetra.biz.pop.login.bean.OnlyPhoneLoginBean
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    var loginSucceeded = false

    var onlyPhoneMode = false

    val loginResult = MutableLiveData<LoginBean?>()

    val profileResult = MutableLiveData<PersonalBean?>()

    /**
     * Only sendCode writes this, so enterOnlyPhoneLogin passes the last number sent a code, or the
     * empty string if sendCode never ran.
     */
    var phoneNumber: String = ""
        private set

    var loadingState = MutableLiveData<Boolean>()
    fun enterPhoneLogin(code: String, phone: String, context: Context) {
        loadingState.value = true
        viewModelScope.launch {
            loginByPhone(phone, code, context)
        }
    }

    var lastError: String = ""
    fun sendCode(phone: String, forceSend: Boolean, onSuccess: () -> Unit = UnitSupplier) {
        // loadingState is shared, so a code request is refused while another send or any login is
        // still loading.
        if (loadingState.value == true) return
        phoneNumber = phone
        loadingState.value = true
        viewModelScope.launch {
            try {
                val deviceInfo = DeviceInfo.getDeviceInfo()
                LoginRepository.sendCode(phone, "86", deviceInfo.loadMmuid(AppContextHolder.context))
                loadingState.value = false
                onSuccess()
                LogEventUtils.logEventWithParams(
                    if (forceSend) "2-7" else "2-6",
                    "type" to "1",
                )
            } catch (error: Throwable) {
                Log2.error("XApplication", "t=>" + error.message)
                AppUtils.showToastText("发送过快，请稍后再试")
                loadingState.value = false
            }
        }
    }


    //启动一键登录
    fun enterOnlyPhoneLogin(
        dToken: String,
        accessToken: String,
        number: String,
        operator: String,
        context: Context,
    ) {
        // The this@apply qualifier is needed because the parameters share the bean's property
        // names and would otherwise shadow them.
        val onlyPhoneBean = OnlyPhoneLoginBean().apply {
            this@apply.dToken = dToken
            this@apply.accessToken = accessToken
            this@apply.number = number
            this@apply.operator = operator
        }

        loadingState.value = true
        viewModelScope.launch {
            loginByOnlyPhone(onlyPhoneBean, context, phoneNumber)
        }
    }
}

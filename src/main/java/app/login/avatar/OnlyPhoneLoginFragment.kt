/*
 * Screen that offers a one-tap login through OneKeyLoginHelper and falls back to
 * LoginPhoneFragment when that login fails. On each resume it asks the helper for phone info and
 * shows the number in label1. The login button first checks the agreement box. It then turns the
 * helper's result map into a LoginBean and passes it, with the shown number, to the shared
 * LoginViewModel. The view model's loginResult is observed so that an incomplete result moves on
 * to NicknameFragment. Both screen changes replace the content of the container this fragment was
 * inflated into.
 */
package app.login.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.analytics.LogEventUtils
import app.login.contacts.OneKeyLoginHelper
import app.login.model.LoginViewModel
import app.login.model.loginByOnlyPhone
import app.ui.binding.OptionItemBinding
import app.util3.AppUtils
import com.talvetra.biz.pop.login.bean.LoginBean
import com.talvetra.biz.pop.login.bean.buildOnlyPhoneLoginBean
import kotlinx.coroutines.launch

/**
 * 只有一个按钮触发一键登录，失败进入正常登录
 */
class OnlyPhoneLoginFragment : Fragment() {

    private val viewCache = mutableMapOf<Int, View>()

    internal var container: ViewGroup? = null
    private lateinit var binding: OptionItemBinding

    /**
     * Scoped to the activity, so other fragments of the same activity that use activityViewModels
     * get this same instance.
     */
    internal val viewModel by activityViewModels<LoginViewModel>()

    //一键登录
    private val authHelper by lazy { OneKeyLoginHelper(requireContext()) }
    private val termsTitleA = "《中国移动认证服务条款》"
    private val termsTitleB = "《天翼数字生活账号服务与隐私协议》"
    private val termsTitleC = "《中国联通认证服务协议》"
    private val mobileContractUrl = "https://wap.cmpassport.com/resources/html/contract.html"
    private val telecomContractUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
    private val unicomDisclaimerUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Kept so the fragment transactions below can target the parent view's id when replacing
        // this screen.
        this.container = container
        binding = OptionItemBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with the view so cached views do not outlive it.
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so label1 is refreshed each time the screen comes back to the
        // foreground.
        authHelper.getPhoneInfo { phone, code ->
            //获取手机号码结果
            binding.label1.text = phone
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            val mim = binding.container
            // Fallback of 44 pixels, used only if the platform has no status_bar_height dimension
            // resource.
            val statusBarHeight1: Int = 44
            var statusBarHeight = statusBarHeight1
            //获取status_bar_height资源的ID
            val resourceId = it.applicationContext.resources.getIdentifier(
                "status_bar_height", "dimen",
                "android"
            )
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = it.applicationContext.resources.getDimensionPixelSize(resourceId)
            }
            // 获取并设置标题栏的marginTop值为状态栏高度
            val layoutParams = mim.layoutParams
            // Only margin-capable layout params get the offset; with any other params the
            // container keeps its current position.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = statusBarHeight
            }
        }

        binding.label2.setOnClickListener(NavigateClickListener(this))
        binding.label3.setOnClickListener { onLoginButtonClick(it) }
        // Observed with viewLifecycleOwner so the observer goes away with the view and is not
        // added twice when the view is recreated.
        viewModel.loginResult.observe(viewLifecycleOwner) { onLoginBeanChanged(it) }
    }

    private fun onLoginButtonClick(view: View) {
        // The agreement box must be ticked; otherwise a toast is shown and neither the event log
        // nor the login happens.
        if (!binding.checkBox.isChecked) {
            AppUtils.showToastText("请勾选同意用户协议")
            return
        }
        LogEventUtils.logEvent("2-9")

        // The first lambda handles a successful result map from the helper; the second handles
        // failure.
        authHelper.login({ resultMap ->
            context?.also { content ->
                val token: String = resultMap["token"] ?: ""
                val loginBean = resultMap.buildOnlyPhoneLoginBean()
                // The number that getPhoneInfo put into label1 is passed on as secPhone.
                val secPhone = binding.label1.text.toString()
                // loadingState acts as a guard: while it is true a login is already running and
                // this result is dropped; null or false lets this login start.
                if (viewModel.loadingState.value != true) {
                    viewModel.loadingState.value = true
                    viewModel.viewModelScope.launch {
                        viewModel.loginByOnlyPhone(loginBean, content, secPhone)
                    }
                }
            }
        }, {
            AppUtils.showToastText("一键登录失败，请尝试手机号登录")
            parentFragmentManager.beginTransaction()
                .replace(container?.id ?: 0, LoginPhoneFragment()).setReorderingAllowed(false)
                .commit()
        })
    }

    private fun onLoginBeanChanged(loginBean: LoginBean?) {
        // A null result or a complete LoginBean leaves this screen as it is; only an incomplete
        // one leads to NicknameFragment.
        if (loginBean == null || loginBean.complete) {
            return
        }
        parentFragmentManager.beginTransaction()
            .replace(container?.id ?: 0, NicknameFragment()).setReorderingAllowed(false)
            .commit()
    }
}

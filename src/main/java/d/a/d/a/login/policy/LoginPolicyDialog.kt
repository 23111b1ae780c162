/*
 * Shows a policy notice whose two bracketed titles become tappable links opening web pages through
 * ProfileRouter. onCreateView inflates the binding; onViewCreated then attaches the cancel and
 * confirm listeners and calls initData to build the styled text. The listeners invoke the dialog's
 * onConfirm or onCancel callbacks.
 */
package d.a.d.a.login.policy

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.BaseDialogFragment
import com.app.client.main.databinding.DialogLoginPolicyBinding
import app.profile.cue.ProfileRouter

class LoginPolicyDialog(
    var onConfirm: () -> Unit,
    var onCancel: () -> Unit,
) : BaseDialogFragment() {

    /**
     * Set in onCreateView, so onViewCreated and initData may only run after inflation.
     */
    private lateinit var binding: DialogLoginPolicyBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogLoginPolicyBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCancel.setOnClickListener(CancelClickListener(this))
        binding.tvConfirm.setOnClickListener(ConfirmClickListener(this))
        initData()
    }

    override fun initData() {
        val content = "请充分阅读并理解《用户协议》" +
                " 和《隐私政策》 ，点击同意按钮代表您已同意前述协议和下述约定并接受咔嚓的全部功能服务。" +
                "其他相关服务，我们将单独弹窗提示您，并仅在您的授权同意后才向您提供服务并手机相关必要信息\n"
        // Without this movement method the text view would not pass taps to the ClickableSpans.
        binding.tvInfo.movementMethod = LinkMovementMethod.getInstance()
        val content2 = """1.为实现图片的正常拍摄、编辑、保存，我们需要获取相机权限以及读取和写入本地相册的权限
2.获取通讯录权限，系统将更好的为您推荐同在app内好友，并且不会存储您的相关信息。未经同意时，将不会获取通讯录信息
3.获取地理位置信息，便于您与好友了解当前的位置，系统将不会存储任何信息。未经同意时，将不会获取地址位置信息
4.为实现信息分享，我们可能会调用剪切板并使用与功能相关的最小必要信息（口令、链接等）
敏感权限均不会默认开启，只有经过您的明示授权，我们才会实现功能或服务时调用。我们会严格遵守隐私政策收集使用您的信息，不会因您同意了隐私政策而强制信息收集"""
                .trimIndent()
        // Both titles must occur in content, since -1 would make setSpan fail. Eight characters
        // precede the first, so its span is 8..14; the second follows a space and one character,
        // giving 16..22.
        val tvProtocol = content.indexOf("《用户协议》")
        val tvPrivate = content.indexOf("《隐私政策》")

        // Spans index into the combined string; content comes first, so offsets found in content
        // stay valid.
        val span = SpannableString(content + content2)

        // Bold covers only content; content2 keeps normal weight.
        span.setSpan(StyleSpan(Typeface.BOLD), 0, content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each bracketed title is 6 characters long
        span.setSpan(UserAgreementSpan(), tvProtocol, tvProtocol + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(PrivacyPolicySpan(), tvPrivate, tvPrivate + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvInfo.text = span
    }

    class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ProfileRouter.openWebPage(ProfileRouter.termsService, "用户协议")
        }

        /**
         * Setting only the color leaves out ClickableSpan's default underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#5374FF")
        }
    }

    class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ProfileRouter.openWebPage(ProfileRouter.privacyPolicy, "隐私政策")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#5374FF")
        }
    }

    /**
     * Lets the framework recreate the fragment without arguments; the callbacks then do nothing.
     */
    constructor() : this(NoOpConfirm, NoOpCancel)
}

/*
 * Collects a text entry and submits it as feedback. A TextWatcher restyles the hint view as the
 * input changes between empty and non-empty. That hint view also acts as the submit button:
 * non-empty text is logged as event "1-9", sent through PersonalModel.userFeedBack, and the dialog
 * closes at once. onConfirm fires only from the request's success callback, so it may run after
 * the dialog is gone. Tapping the root view cancels without sending anything.
 */
package app.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.analytics.LogEventUtils
import app.device.StringUtils
import app.profile.model.PersonalModel
import app.ui.BaseDialogFragment
import app.ui.binding.InputHintBinding
import com.talvetra.biz.pop.R
import kotlinx.coroutines.CoroutineScope

class FeedbackDialog2(var onConfirm: () -> Unit = NoOpConfirmAction) : BaseDialogFragment() {
    lateinit var binding: InputHintBinding
    /**
     * Built lazily on first access, which happens only on submit, with a coroutine scope bound to
     * the main dispatcher.
     */
    val feedbackApi: PersonalModel by lazy {
        PersonalModel(CoroutineScope(kotlinx.coroutines.Dispatchers.Main))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InputHintBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnClickListener {
            onCancelClicked()
        }
        binding.editInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Typing the first character, for example "a", switches to the dark text colour and
            // the highlighted drawable; clearing back to "" restores the grey colour and drawable.
            // If the fragment has no context, the styling is skipped.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val context = context ?: return
                    if (it.isNotEmpty()) {
                        binding.hint.setTextColor(context.resources.getColor(R.color.color_1B1B1B))
                        binding.hint.background =
                            context.getDrawable(R.drawable.shape_rectangle_round_right_left_16dp_d8ff00)
                    } else {
                        binding.hint.setTextColor(context.resources.getColor(R.color.color_A2A1A4))
                        binding.hint.background =
                            context.getDrawable(R.drawable.shape_rectangle_round_left_right_bottom_16dp_ededed)
                    }
                }
            }
        })

        binding.hint.setOnClickListener {
            onSubmitClicked()
        }
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun onSubmitClicked() {
        // The raw input is both the relation_id logged in the event map and the first argument
        // sent to userFeedBack.
        val relationId = binding.editInput.text.toString()
        if (StringUtils.isNotEmpty(relationId)) {
            val map = HashMap<String, String>()
            map["relation_id"] = relationId
            LogEventUtils.logEvent("1-9", map)
            // An empty ArrayList is passed as the second argument. Success runs onConfirm and
            // failure is ignored, so the user gets no message when sending fails.
            feedbackApi.userFeedBack(relationId, ArrayList()) {
                it.setOnSuccess { onConfirm.invoke() }
                it.setOnFailure { }
            }
            // Dismissal does not wait for the request result; it happens right after the call
            // starts.
            dismiss()
        } else {
            // When the text is empty the dialog stays open and only a short toast is shown.
            Toast.makeText(context, "请输入验证信息", Toast.LENGTH_SHORT).show()
        }
    }
}

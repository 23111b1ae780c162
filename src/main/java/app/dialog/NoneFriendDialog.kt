/*
 * A cancel/confirm dialog shown through BottomDialogFragment with centered gravity. It logs
 * analytics event 3-36 when its view is created and 3-37 on confirm, both tagged with the type and
 * class values given at construction. Confirm runs onConfirm and opens AddFriendNewActivity.
 * Cancel runs onCancel. Each button then dismisses the dialog.
 */
package app.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.AddFriendNewActivity

import app.analytics.LogEventUtils
import app.feed.BottomDialogFragment
import app.ui.binding.DualTextBinding
import app.util3.isFastClick

/**
 *说明: 非好友 弹窗
 */
class NoneFriendDialog constructor(
    private val type:String="0",
    private val _class:String="2",
    private val onConfirm: () -> Unit = {},
    private val onCancel: () -> Unit = {},
) : BottomDialogFragment(gravity = Gravity.CENTER) {

    private lateinit var binding: DualTextBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewRoot = inflater.inflate(R.layout.dialog_none_friend,null,false)
        // The binding is built by hand: the layout root must be a LinearLayout, tv_cancel becomes
        // tvFirst and tv_confirm becomes tvSecond.
        binding = DualTextBinding(viewRoot as LinearLayout, viewRoot.findViewById(R.id.tv_cancel), viewRoot.findViewById(R.id.tv_confirm))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tvFirst.setOnClickListener {
                // When isFastClick returns true the tap does nothing, not even dismiss.
                if (isFastClick()) return@setOnClickListener
                onCancel.invoke()
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss()
            }
            tvSecond.setOnClickListener {
                if (isFastClick()) return@setOnClickListener
                onConfirm.invoke()
                // The activity is started only while the fragment is attached to an activity. The
                // event below and the dismiss run either way.
                activity?.run {
                    startActivity(
                        Intent(
                            requireActivity(),
                            AddFriendNewActivity::class.java
                        ).putExtra("inviteInnersource","3")
                    )
                }
                    LogEventUtils.logEventWithParams("3-37", params = arrayOf("type" to type, "class" to _class))
                dismissAllowingStateLoss()
            }
        }
        // Logged on every view creation, so recreating the view logs 3-36 again.
        LogEventUtils.logEventWithParams("3-36",params = arrayOf("type" to type, "class" to _class))
    }
}

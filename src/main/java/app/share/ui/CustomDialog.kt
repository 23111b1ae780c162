/*
 * Shows a centered confirm dialog with a title, a subtitle and two buttons whose texts come from
 * the constructor. onViewCreated copies those texts into the inflated custom_dialog layout and
 * wires both buttons. Each click reports its choice through callback, true for the positive button
 * and false for the negative one, and then dismisses the dialog with state loss allowed.
 */
package app.share.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.core.ResourceIds
import app.feed.BottomDialogFragment
import com.talvetra.biz.pop.R

/**
 * 自定义对话框
 */
class CustomDialog(
    private var title: String,
    private var subTitle: String,
    private var negative: String = "取消",
    private var confirmText: String = "确定",
    private var callback: (Boolean) -> Unit
) : BottomDialogFragment(gravity = Gravity.CENTER) {

    /**
     * No-argument form for re-creation of the fragment by the framework; a dialog built this way
     * has an empty title and subtitle, the default button texts and a callback that does nothing.
     */
    constructor() : this("", "", callback = {})
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.custom_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ResourceIds.m_title).let {
            it.text = title
        }

        requireView().findViewById<TextView>(ResourceIds.m_subtitle).let {
            it.text = subTitle
        }

        requireView().findViewById<TextView>(ResourceIds.m_negative).let {
            it.text = negative
        }

        requireView().findViewById<TextView>(ResourceIds.m_positive).let {
            it.text = confirmText
        }

        requireView().findViewById<TextView>(ResourceIds.m_negative).let {
            // An empty negative text hides the cancel button and leaves only the positive one.
            it.visibility = if (TextUtils.isEmpty(negative)) View.GONE else View.VISIBLE
        }

        requireView().findViewById<TextView>(ResourceIds.m_negative).setOnClickListener {
            onNegativeClick(it)
        }

        requireView().findViewById<TextView>(ResourceIds.m_positive).setOnClickListener {
            onPositiveClick(it)
        }
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "CustomDialog")
    }

    /**
     * 点击取消
     */
    private fun onNegativeClick(view: View) {
        // The callback runs before the dismiss call, in both click handlers.
        callback.invoke(false)
        dismissAllowingStateLoss()
    }

    /**
     * 点击确定
     */
    private fun onPositiveClick(view: View) {
        callback.invoke(true)
        dismissAllowingStateLoss()
    }
}

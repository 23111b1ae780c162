package app.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the app's pop-up dialogs: the layout fills a transparent window, show needs only the
 * manager, and an optional callback runs when the dialog is dismissed.
 */
open class BaseDialogFragment : DialogFragment() {

    private var onDismissCallBack: (() -> Unit)? = null

    open fun initView(view: View) {}

    open fun initData() {}

    open fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }

    fun setOnDismissCallBack(callBack: () -> Unit) {
        onDismissCallBack = callBack
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallBack?.invoke()
    }
}

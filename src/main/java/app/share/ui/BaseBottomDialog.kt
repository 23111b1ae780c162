/*
 * Configures a DialogFragment's window as a cancelable, transparent, dimmed panel placed at the
 * constructor's gravity, which defaults to bottom. The window settings are applied in
 * onActivityCreated, once the dialog exists. Subclasses may read inputMethodManager only after
 * onViewCreated has set it.
 */
package app.share.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.talvetra.biz.pop.R

open class BaseBottomDialog(private val gravity:Int = Gravity.BOTTOM) : DialogFragment() {

    lateinit var inputMethodManager: InputMethodManager

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val window: Window? = this.dialog?.window
        super.onActivityCreated(savedInstanceState)
        this.dialog?.setCancelable(true)
        this.dialog?.setCanceledOnTouchOutside(true)
        window?.setWindowAnimations(R.style.Widget_AppCompat_ActionBar_Solid)
        window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                android.R.color.transparent
            )
        )
        window?.setGravity(gravity)
        val lp: WindowManager.LayoutParams? = window?.attributes

        // Only an exact CENTER gravity gives a wrap-sized box. Any other value, such as the
        // default BOTTOM, stretches the window to full width and keeps the content height.
        if(gravity == Gravity.CENTER){
            lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        }else{
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        lp?.dimAmount = 0.3f
        // The changed attributes take effect only once they are written back to the window here.
        window?.attributes = lp

        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // inputMethodManager is lateinit, so reading it before this line throws. activity!! throws
        // when the fragment is not attached.
        inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package com.dd.base.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import app.device.PermissionDesc
import com.talvetra.biz.pop.R

/**
 * Explains why a permission is asked for, at the top of the screen, while the system request
 * is pending. The caller dismisses it from the permission callback.
 */
class PermissionDialog(context: Context, desc: PermissionDesc) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_permission)
        findViewById<PermissionView>(R.id.permission_view).setType(desc)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.TOP)
        }
    }
}

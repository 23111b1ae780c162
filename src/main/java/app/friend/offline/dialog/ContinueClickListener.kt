/*
 * Forwards a continue tap to the dialog's callback, ignoring taps that AppUtils.isFastClick flags.
 */
package app.friend.offline.dialog

import android.view.View

import app.util3.AppUtils

internal class ContinueClickListener(val dialog: InviteDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (AppUtils.isFastClick()) return
            // Set before the callback so a dismissal inside it does not finish the pop flow.
            dialog.clicked = true
            dialog.btnClick(dialog)
        }
    }

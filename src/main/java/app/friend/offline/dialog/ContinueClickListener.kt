package app.friend.offline.dialog

import android.view.View

import g.s.j_2

internal class ContinueClickListener(val dialog: InviteDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (j_2.V()) return
            // Set before btnClick, so a dismissal inside the callback does not finish the flow in
            // onDestroyView.
            dialog.clicked = true
            dialog.btnClick(dialog)
        }
    }

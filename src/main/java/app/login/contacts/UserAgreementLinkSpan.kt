/*
 * A clickable span that opens ProfileRouter's terms-of-service page under a fixed title. Its text
 * is drawn white, and because the superclass styling is skipped, it has no underline.
 */
package app.login.contacts

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.profile.cue.ProfileRouter

class UserAgreementLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        val title = "用户协议"
        ProfileRouter.openWebPage(ProfileRouter.termsService, title)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.WHITE
    }
}

/*
 * A clickable span that opens ProfileRouter's privacy-policy page under a fixed title. Its text is
 * drawn white with no underline, since updateDrawState replaces the superclass styling.
 */
package app.login.contacts

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.profile.cue.ProfileRouter

class PrivacyPolicySpan : ClickableSpan() {
    override fun onClick(view: View) {
        val title = "隐私政策"
        ProfileRouter.openWebPage(ProfileRouter.privacyPolicy, title)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.WHITE
    }
}
